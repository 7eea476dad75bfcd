/*
 * Built by ContentLoadedRunnable for the content page's share button, from the view's action item
 * and the page's share info. A click starts ShareActivity from the view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.ShareActivity;
import cn.zhui.client3551567.view.ContentShowView;

/**
 * 点击分享，启动分享页面
 *
 */
public final class ContentShareClickListener implements View.OnClickListener {
    private ContentShowView view;
    private ActionItem actionItem;
    private ShareInfo shareInfo;

    public ContentShareClickListener(ContentShowView contentShowView, ActionItem item, ShareInfo info) {
        this.view = contentShowView;
        this.actionItem = item;
        this.shareInfo = info;
    }

    @Override
    public final void onClick(View view) {
        // shareInfo must not be null. Only its title and the action item are passed to
        // ShareActivity.
        Intent intent = new Intent(this.view.context, ShareActivity.class);
        // putExtra has overloads only for types such as Parcelable and Serializable, so ActionItem
        // must be one of these to compile here.
        intent.putExtra("ActionItem", this.actionItem);
        intent.putExtra("Title", this.shareInfo.title);
        this.view.context.startActivity(intent);
    }
}
