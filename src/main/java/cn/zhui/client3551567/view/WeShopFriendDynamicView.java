/*
 * A list view whose rows come from a FriendDynamicAdapter; each setData call puts in a new adapter
 * over the given list's items and activity.
 */
package cn.zhui.client3551567.view;

import android.content.Context;
import android.widget.ListView;

import cn.zhui.client3551567.BaseActivity;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicList;

/**
 * What the user's friends did: a post shows its images in a grid, a comment its text.
 */
public class WeShopFriendDynamicView extends ListView {
    public WeShopFriendDynamicView(Context context) {
        super(context);
    }

    public void setData(BaseActivity activity, FriendDynamicList list) {
        setAdapter(new FriendDynamicAdapter(this, activity, list.items));
    }
}
