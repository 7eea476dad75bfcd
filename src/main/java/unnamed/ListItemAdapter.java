/*
 * Lists the grid view's filter actions as rows, each with a title and an icon. The row at the
 * grid's selected index gets the selected text colour, and tapping a title runs a
 * FilterActionClickListener for its item. Rows are recycled through a ViewHolder stored as the
 * view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListGridView;

import java.util.ArrayList;

public final class ListItemAdapter extends BaseAdapter
{
  final CListGridView gridView;
  private ArrayList items;
  private LayoutInflater inflater;

  public ListItemAdapter(CListGridView view, ArrayList items)
  {
    gridView = view;
    this.items = items;
    inflater = (LayoutInflater)CListGridView.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount()
  {
    return items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem actionItem = (ActionItem)items.get(position);
    // For a null item, convertView is returned as passed in, which may be null.
    if (actionItem != null)
    {
      ViewHolder holder;
      // A recycled view without a tag is not reused; a new row is inflated instead.
      if ((convertView != null) && (convertView.getTag() != null))
        holder = (ViewHolder)convertView.getTag();
      else
      {
        holder = new ViewHolder(this);
        convertView = inflater.inflate(R.layout.list_filter_item, null);
        holder.title = convertView.findViewById(R.id.row_title);
        holder.icon = convertView.findViewById(R.id.filter_icon);
        convertView.setTag(holder);
      }
      // The colour is set on every bind, so a recycled row never keeps the selected colour of an
      // earlier position.
      if (CListGridView.getSelectedIndex(gridView) == position)
        holder.title.setTextColor(gridView.getResources().getColor(R.color.filter_text_selected));
      else
        holder.title.setTextColor(gridView.getResources().getColor(R.color.filter_text));
      // Icon types 10 and 11 have their own drawables. Any other type sets no image, so the icon
      // keeps what the layout or an earlier bind gave it.
      if (actionItem.iconType == 10)
        holder.icon.setImageResource(R.drawable.filter_type10);
      else if (actionItem.iconType == 11)
        holder.icon.setImageResource(R.drawable.filter_type11);
      holder.title.setText(actionItem.title);
      // Only the title is clickable here, and it gets a new listener for the current item on each
      // bind.
      holder.title.setOnClickListener(new FilterActionClickListener(this, actionItem));
    }
    return convertView;
  }
}
