package cn.zhui.client3551567.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The comments of an item, named here by the dialog listener that it shares with the nearby shops;
 * its own part completes it.
 */
public class WeShopCommentListView extends LinearLayout {
    public WeShopCommentListView(Context context) {
        super(context);
    }
}
