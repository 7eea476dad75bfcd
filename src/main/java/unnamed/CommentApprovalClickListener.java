/*
 * Bundles the adapter, the comment and its row holder so that CommentApprovalTask and its result
 * tasks can reach the dialog, the count and the label.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentApprovalClickListener implements View.OnClickListener {
	/**
	 * These are package-private because the result tasks read them through parent.parent.
	 */
	final CommentAdapter adapter;
	final Comment comment;
	final WeShopCommentHolder holder;

	CommentApprovalClickListener(CommentAdapter adapter, Comment comment, WeShopCommentHolder holder) {
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}

	/**
	 * With a network, the progress dialog opens first, and CommentApprovalTask's result tasks close it. The
	 * request runs on a new thread. Without one, the click does nothing.
	 */
	public final void onClick(View clicked) {
		if (DisplayUtil.isNetworkAvailable((Context) this.adapter.activity)) {
			WeShopCommentListView.getProgressDialog(this.adapter.view).show();
			(new Thread(new CommentApprovalTask(this))).start();
		}
	}
}
