/*
 * Supplies the rows of a side menu list built from ActionItem objects. Each row reuses or inflates
 * a menu-item layout and keeps its icon and title views in a MenuItemHolder tag. The row then gets
 * an icon, title and click listener chosen by the item's action type. Four fixed types use
 * built-in icons and strings. Other items get a built-in icon from getDefaultIconResourceById, a
 * remote icon through the menu bar's image loader, or no icon. The click listeners created here
 * read the package-visible menuBar and activity fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
	/**
	 * Supplies resources and the image loader, and the click listeners made here reach the menu
	 * bar through it.
	 */
	final BaseMenuBar menuBar;
    String sourceName;
    /**
     * Each element is cast to ActionItem per row, and the list's size is the row count.
     */
    private ArrayList items;
    Activity activity;
    private LayoutInflater inflater;

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position is used as the row id.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public MenuItemAdapter(BaseMenuBar bar, Activity activity, ArrayList items, String title) {
    	menuBar = bar;
        this.activity = activity;
        this.items = items;
        this.sourceName = title;
        // The system inflater service is fetched once here and reused for every new row.
        this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      
        ActionItem item = (ActionItem) items.get(position);

        // A null item gets no binding, and convertView is returned as passed in.
        if (!(item == null)) {
            MenuItemHolder holder;

            // A recycled view is reused only when its tag is a MenuItemHolder. Otherwise a new row
            // is inflated and its views are cached in a new holder.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof MenuItemHolder)) {
                holder = new MenuItemHolder(this);

                convertView = inflater.inflate(R.layout.list_item_menu_item, null);

                holder.icon = convertView.findViewById(R.id.menu_item_icon);
                holder.title = convertView.findViewById(R.id.menu_item_title);
                convertView.setTag(holder);
            } else holder = (MenuItemHolder) convertView.getTag();

            // Types 100, 101, 102 and 105 use fixed icons and strings and ignore the item's own
            // title and icon.
            switch (item.actionType) {
            case 100:
                holder.icon.setBackgroundResource(R.drawable.ic_menu_more_horizontal);
                holder.title.setText(menuBar.getResources().getString(R.string.sidebar_back_to_main));

                // Each branch sets a new listener, replacing the one a recycled row had.
                convertView.setOnClickListener(new OpenMainClickListener(this));
                break;
            case 101:
                holder.icon.setBackgroundResource(R.drawable.ic_menu_action_nav_settings);
                holder.title.setText(menuBar.getResources().getString(R.string.sidebar_settings));

                convertView.setOnClickListener(new MenuSecondaryClickListener(this));
                break;
            case 102:
            	holder.icon.setBackgroundResource(R.drawable.ic_menu_action_nav_login);
                holder.title.setText(menuBar.getResources().getString(R.string.button_text_login));

                convertView.setOnClickListener(new MenuActionClickListener(this));
                break;
            case 105:
                holder.icon.setBackgroundResource(R.drawable.ic_menu_action_nav_help);
                holder.title.setText(menuBar.getResources().getString(R.string.sidebar_help));

                convertView.setOnClickListener(new MenuTertiaryClickListener(this));
                break;
            default:
                // Zero means no built-in icon. It also stays zero if the lookup throws, and the
                // row then falls back to the remote icon.
                int defaultIconResource = 0;

                try {
                    defaultIconResource = getDefaultIconResourceById(activity, 
                    		item.zoneId, item.actionId, item.title);
                } catch (Exception e) { }
                if (defaultIconResource != 0) {
                    holder.icon.setBackgroundResource(defaultIconResource);
                } else if (!item.iconUrl.equals("")) {                  
                    // Load the larger variant of the remote icon
                    item.iconUrl = item.iconUrl.replace("32x32", "64x64");
                    
                    // The image is requested at 128 by 128 into the row's icon view.
                    BaseMenuBar.getImageLoader(menuBar).load(this.activity, 
                            item.iconUrl, holder.icon, null, 128, 128, null, 0);
                } else {
                    // No icon at all: clear what the recycled row showed.
                    holder.icon.setBackgroundResource(0);
                    holder.icon.setImageDrawable(null);
                }

                // An empty title leaves whatever the title view already shows, which on a recycled
                // row can be another item's text.
                if (!item.title.equals("")) {
                    holder.title.setText(item.title);
                }
                // The listener gets this row's item, so a tap acts on the item bound here.
                convertView.setOnClickListener(new MenuItemClickListener(this, item));
                break;
            }
        }
        return convertView;
    }
    
    /** Returns a built-in icon for well-known menu entries, or 0 if there is none. */
    private static int getDefaultIconResourceById(Context context, int zid, int actionId, String title) {
        // The checks run in order and the first match wins. Action ids 401 and 800 get their icon
        // whatever the title says, while other titles are matched by substring against localized
        // strings.
        if (actionId == 401) {
            return R.drawable.m_category;            
        } else if (zid == 5 && actionId == 1 && title.indexOf(context.getString(
                R.string.home_item_text_find_salesman)) != -1) {
            return R.drawable.b_sales;
        } else if (actionId == 500 && title.indexOf(context.getString(
                R.string.home_item_text_official_site)) != -1) {
            return R.drawable.m_home;
        } else if (actionId == 500 && title.indexOf(context.getString(
                R.string.home_item_text_setting)) != -1) {
            return R.drawable.m_settings;
        } else if (actionId == 800) {
            return R.drawable.m_link;
        } else if (actionId == 500 && title.indexOf(context.getString(
                R.string.home_item_text_favorites)) != -1) {
            // For example, action id 500 with a title containing the favorites string gets
            // m_favorites, but only if no earlier check matched.
            return R.drawable.m_favorites;
        } else if (actionId == 500 && title.indexOf(context.getString(
                R.string.home_item_text_history)) != -1) {
            return R.drawable.m_history;
        } else if (actionId == 500 && title.indexOf(context.getString(
                R.string.home_item_text_notification)) != -1) {
            return R.drawable.m_notification;
        } else if (!(title.indexOf(context.getString(
                R.string.home_item_text_auto_mall)) == -1) || !(title.indexOf(
                        context.getString(R.string.home_item_text_auto_shop)) == -1)) {
            return R.drawable.m_profile;
        } else if (title.indexOf(context.getString(
                R.string.home_item_text_activity)) != -1) {
            return R.drawable.m_activity;
        } else if (title.indexOf(context.getString(
                R.string.home_item_text_logout)) != -1) {
            return R.drawable.m_signout;
        } else if (title.indexOf(context.getString(
                R.string.home_item_text_account)) != -1) {
            return R.drawable.m_account;
        } else if (actionId == 500) {
            // Any other action id 500 that matched no text falls back to the list icon.
            return R.drawable.m_list;
        }
        // For example, action id 1 outside zone 5, with no known text in its title, returns 0.
        return 0;
    }
}
