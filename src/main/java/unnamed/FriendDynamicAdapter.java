/*
 * Adapts a list of FriendDynamicList.Item to a list view with two row types that share one layout.
 * getItemViewType picks the type from whether the comment is empty. getView inflates a row and
 * fills the holder for that type, hiding the part the type does not use. The shared bind method
 * fills avatar, name, time, content, icon and count for both types. On reuse, the holder class
 * stored in the tag decides how the row is filled.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopFriendDynamicView;

import java.util.List;

/**
 * The rows of the friend dynamics: a post with its image grid (FriendDynamicHolder), or a comment
 * (FriendDynamicCardHolder).
 */
public final class FriendDynamicAdapter extends BaseAdapter {
    private final WeShopFriendDynamicView view;
    private final BaseActivity activity;
    /**
     * Held by reference; after changing it, the owner has to call notifyDataSetChanged so the list
     * view sees the new count.
     */
    private final List items;

    public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, List items) {
        this.view = view;
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        // Two types let the list view recycle a row only into a position of the same type, so a
        // post row's holder never meets a comment item.
        return 2;
    }

    /** 1 for a comment, 0 for a post. */
    public int getItemViewType(int position) {
        // Item.comment comes from optString, so it is never null and a missing Comment makes the
        // item a post. A Comment of "nice" gives 1.
        return ((FriendDynamicList.Item) items.get(position)).comment.equals("") ? 0 : 1;
    }

    public View getView(int position, View row, ViewGroup parent) {
        FriendDynamicList.Item item = (FriendDynamicList.Item) items.get(position);
        if (row == null) {
            // Both types inflate the same layout. The part a type does not use is set GONE once
            // here, and it stays so when the row is reused.
            row = View.inflate(activity, R.layout.friend_dynamic_item, null);
            if (getItemViewType(position) == 0) {
                FriendDynamicHolder holder = new FriendDynamicHolder(view);
                holder.avatarView = row.findViewById(R.id.friend_dynamic_avatar);
                holder.nameView = row.findViewById(R.id.friend_dynamic_name);
                holder.timeView = row.findViewById(R.id.friend_dynamic_time);
                holder.contentView = row.findViewById(R.id.friend_dynamic_content);
                holder.iconView = row.findViewById(R.id.friend_dynamic_icon);
                holder.countView = row.findViewById(R.id.friend_dynamic_count);
                holder.imagesView = row.findViewById(R.id.friend_dynamic_images);
                row.findViewById(R.id.friend_dynamic_comment).setVisibility(View.GONE);
                row.setTag(holder);
            } else {
                FriendDynamicCardHolder holder = new FriendDynamicCardHolder(view);
                holder.avatarView = row.findViewById(R.id.friend_dynamic_avatar);
                holder.nameView = row.findViewById(R.id.friend_dynamic_name);
                holder.timeView = row.findViewById(R.id.friend_dynamic_time);
                holder.contentView = row.findViewById(R.id.friend_dynamic_content);
                holder.iconView = row.findViewById(R.id.friend_dynamic_icon);
                holder.countView = row.findViewById(R.id.friend_dynamic_count);
                holder.commentView = row.findViewById(R.id.friend_dynamic_comment);
                row.findViewById(R.id.friend_dynamic_images).setVisibility(View.GONE);
                row.setTag(holder);
            }
        }
        // Branching on the tag's class agrees with getItemViewType, because recycled rows come
        // back only to positions of their own type.
        if (row.getTag() instanceof FriendDynamicHolder) {
            FriendDynamicHolder holder = (FriendDynamicHolder) row.getTag();
            bind(item, holder.avatarView, holder.nameView, holder.timeView, holder.contentView, holder.iconView, holder.countView);
            holder.imagesView.setImageResource(activity, item.images);
        } else {
            FriendDynamicCardHolder holder = (FriendDynamicCardHolder) row.getTag();
            bind(item, holder.avatarView, holder.nameView, holder.timeView, holder.contentView, holder.iconView, holder.countView);
            holder.commentView.setText(item.comment);
        }
        return row;
    }

    private void bind(FriendDynamicList.Item item, ImageView avatar, TextView name, TextView time, TextView content, ImageView icon, TextView count) {
        // Avatar and icon are both requested with width and height 0. The avatar shows the
        // activity's placeholder while it loads, and the icon shows none.
        activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, 0, 0), avatar, activity.placeholder, 0, 0, null, 0);
        name.setText(item.name);
        time.setText(item.time);
        content.setText(item.content);
        activity.imageLoader.load(activity, ApiClient.buildImageUrl(activity, item.iconUrl, 0, 0), icon, null, 0, 0, null, 0);
        // count is an int, so it goes through String.valueOf; passed straight to setText, an int
        // is read as a resource id.
        count.setText(String.valueOf(item.count));
    }
}
