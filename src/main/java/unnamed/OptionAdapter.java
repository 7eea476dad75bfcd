/*
 * Backs the option menu list: each OptionItem becomes a row with its label, an icon looked up by
 * resource name from the row position, and a click listener chosen by the item's type. Every bind
 * also attaches a touch listener for that position and sets the background of the activity's
 * listView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.OptionListActivity;
import cn.zhui.client3551567.R;

import java.util.ArrayList;

public final class OptionAdapter extends BaseAdapter
{
  final OptionListActivity activity;
  /**
   * The empty list is replaced by the constructor argument.
   */
  ArrayList items = new ArrayList();
  private LayoutInflater inflater;

  public OptionAdapter(OptionListActivity activity, Context context, ArrayList items)
  {
    this.activity = activity;
    this.items = items;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Returns the item's type rather than its position, so two items of the same type share an id.
    return ((OptionItem)this.items.get(position)).type;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent)
  {
    OptionItem item = (OptionItem)this.items.get(position);
    // A null entry returns the passed-in view unchanged, which may itself be null.
    if (item != null)
    {
      OptionViewHolder holder;
      // Any tagged view is taken as an OptionViewHolder, since this adapter inflates only one
      // layout.
      if ((view != null) && (view.getTag() != null))
      {
        holder = (OptionViewHolder)view.getTag();
      }
      else
      {
        holder = new OptionViewHolder(this);
        view = this.inflater.inflate(R.layout.option_item, null);
        holder.label = view.findViewById(R.id.row_title);
        holder.icon = view.findViewById(R.id.option_icon);
        view.setTag(holder);
      }
      holder.label.setText(item.label);
      // With useAltIcons set, position 0 maps to icon_menu0 and positions 1 to 5 map one higher,
      // so position 3 gets icon_menu4. Other positions set no icon here.
      if (this.activity.useAltIcons)
      {
        // The alternative icon set skips "icon_menu1"
        switch (position)
        {
        case 0:
          holder.icon.setImageResource(DisplayUtil.getResourceId(this.activity, "icon_menu" + position));
          break;
        case 1:
          holder.icon.setImageResource(DisplayUtil.getResourceId(this.activity, "icon_menu" + (position + 1)));
          break;
        case 2:
          holder.icon.setImageResource(DisplayUtil.getResourceId(this.activity, "icon_menu" + (position + 1)));
          break;
        case 3:
          holder.icon.setImageResource(DisplayUtil.getResourceId(this.activity, "icon_menu" + (position + 1)));
          break;
        case 4:
          holder.icon.setImageResource(DisplayUtil.getResourceId(this.activity, "icon_menu" + (position + 1)));
          break;
        case 5:
          holder.icon.setImageResource(DisplayUtil.getResourceId(this.activity, "icon_menu" + (position + 1)));
          break;
        default:
          break;
        }
      }
      else
      {
        // Otherwise the name is icon_menu followed by the position, so position 3 gets icon_menu3.
        holder.icon.setImageResource(DisplayUtil.getResourceId(this.activity, "icon_menu" + position));
      }
      // Types 1 to 7 each get their own listener; any other type leaves a recycled view's listener
      // as it was.
      switch (item.type)
      {
      case 1:
        view.setOnClickListener(new OptionHomeClickListener(this));
        break;
      case 2:
        view.setOnClickListener(new SettingsOpenClickListener(this));
        break;
      case 3:
        view.setOnClickListener(new OptionUpdateClickListener(this));
        break;
      case 4:
        view.setOnClickListener(new OptionHelpClickListener(this));
        break;
      case 5:
        view.setOnClickListener(new OptionAccountClickListener(this));
        break;
      case 6:
        view.setOnClickListener(new OptionAboutClickListener(this));
        break;
      case 7:
        view.setOnClickListener(new OptionLogoutClickListener(this));
        break;
      default:
        break;
      }
      view.setOnTouchListener(new OptionTouchListener(this, position));
      this.activity.listView.setBackgroundResource(R.drawable.option_list_bg);
    }
    return view;
  }
}
