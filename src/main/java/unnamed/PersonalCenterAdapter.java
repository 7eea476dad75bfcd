/*
 * Feeds a ListView with the member page. Position 0 is a fixed header view, filled once in the
 * constructor from the view's user info. Positions 1 onward bind PersonalCenterItem rows from the
 * list. Row views are recycled through a holder kept in their tag, and each bind attaches new
 * listeners that carry the row's item. Two view types keep the header out of the pool of recycled
 * row views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopPersonalCenterView;

/**
 * The member home page's list: the member's header, then the page's rows; a row and its arrow run
 * the row's action.
 */
public final class PersonalCenterAdapter extends BaseAdapter {
    final WeShopPersonalCenterView view;
    final BaseActivity activity;
    private final View header;
    /**
     * The caller's list is stored as given, so a change to it shows only after
     * notifyDataSetChanged.
     */
    private final ArrayList items;

    /** Phone and address show only when the page has them, on the member's own page. */
    public PersonalCenterAdapter(WeShopPersonalCenterView view, BaseActivity activity, View header, ArrayList items) {
        this.view = view;
        this.activity = activity;
        this.header = header;
        this.items = items;
        HomePageData.UserInfo user = WeShopPersonalCenterView.getUserInfo(view);
        PersonalCenterHeaderHolder holder = new PersonalCenterHeaderHolder(view);
        holder.avatar = header.findViewById(R.id.pc_avatar);
        holder.nameText = header.findViewById(R.id.pc_name);
        holder.phoneText = header.findViewById(R.id.pc_phone);
        holder.addressLayout = header.findViewById(R.id.pc_address_layout);
        holder.addressText = header.findViewById(R.id.pc_address);
        holder.countText = header.findViewById(R.id.pc_count);
        // The header avatar is requested at 64 dp in pixels, which serves both as the URL size and
        // as the target size.
        int size = DisplayUtil.dipToPx(activity, 64);
        activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, user.account.avatarUrl, size), holder.avatar, size, size, null, 0);
        holder.nameText.setText(user.account.name);
        holder.phoneText.setText(user.phone);
        holder.addressText.setText(user.address);
        // An empty address hides its whole layout; the phone text is set whatever its value.
        holder.addressLayout.setVisibility(user.address.equals("") ? View.GONE : View.VISIBLE);
        holder.countText.setText(activity.getString(R.string.check_in_count) + " " + user.checkInCount);
    }

    public int getCount() {
        // There is one extra position for the header: 3 items give a count of 4, with rows at
        // positions 1 to 3.
        return items.size() + 1;
    }

    public Object getItem(int position) {
        return position == 0 ? null : items.get(position - 1);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        // The header is type 0 and rows are type 1, so a convertView passed in for a row is always
        // a row layout with a holder tag.
        return position == 0 ? 0 : 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The same header view is returned every time, and convertView is ignored for it.
            return header;
        }
        PersonalCenterItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.personal_center_item, parent, false);
            holder = new PersonalCenterItemHolder(view);
            holder.avatar = convertView.findViewById(R.id.pc_item_avatar);
            holder.nameText = convertView.findViewById(R.id.pc_item_name);
            holder.arrow = convertView.findViewById(R.id.pc_item_arrow);
            holder.divider = convertView.findViewById(R.id.pc_item_divider);
            convertView.setTag(holder);
        } else {
            holder = (PersonalCenterItemHolder) convertView.getTag();
        }
        PersonalCenterItem item = (PersonalCenterItem) items.get(position - 1);
        holder.nameText.setText(item.title);
        // Visibility is set on every bind, because a recycled row may still carry the previous
        // item's state; row images are 40 dp.
        holder.avatar.setVisibility(item.images.isEmpty() ? View.GONE : View.VISIBLE);
        if (!item.images.isEmpty()) {
            int size = DisplayUtil.dipToPx(activity, 40);
            activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, (String) item.images.get(0), size), holder.avatar, size, size, null, 0);
        }
        // The last row has no divider: with 3 items, position 3 hides it.
        holder.divider.setVisibility(position == items.size() ? View.GONE : View.VISIBLE);
        // The new listeners replace the recycled view's old ones, so a tap always acts on this
        // row's item.
        convertView.setOnClickListener(new PersonalCenterActionListener(this, item));
        holder.arrow.setOnClickListener(new PersonalCenterSecondaryActionListener(this, item));
        return convertView;
    }
}
