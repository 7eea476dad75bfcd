/*
 * Opens the commenter's profile when the avatar is tapped, sending "&hpUid=" plus the user id as
 * the action parameter. A user id of zero or below does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private Comment item;

	UserProfileClickListener(CommentListAdapter adapter, Comment item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	public final void onClick(View view) {
		if (item.userId > 0) {
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 200009;
			actionItem.actionParam = "&hpUid=" + item.userId;
			ActionHandler.handle(WeShopDetailPageView.getActivity(adapter.detailView), actionItem, null);
		}
	}
}
