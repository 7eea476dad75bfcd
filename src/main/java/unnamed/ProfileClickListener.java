/*
 * Opens a commenter's profile when its avatar is clicked, as action type 200009 with "&hpUid="
 * followed by the userId. A userId of 0 or less, or a list whose action type is 222, makes the
 * click do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class ProfileClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	private Comment comment;

	ProfileClickListener(CommentAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	public final void onClick(View clicked) {
		if (this.comment.userId > 0L && WeShopCommentListView.getActionItem(this.adapter.view).actionType != 222) {
			ActionItem action;
			(action = new ActionItem()).actionType = 200009;
			action.actionParam = "&hpUid=" + this.comment.userId;
			ActionHandler.handle(this.adapter.activity, action, null);
		}

	}
}
