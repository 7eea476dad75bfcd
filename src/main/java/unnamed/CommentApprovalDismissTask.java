/*
 * Reaches the comment list view through parent.parent.adapter.view, the chain from
 * CommentApprovalTask back to the click listener, and closes the dialog that listener opened.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentApprovalDismissTask implements Runnable {
	private CommentApprovalTask parent;

	CommentApprovalDismissTask(CommentApprovalTask parent) {
		this.parent = parent;
	}

	/**
	 * Posted after an exception. It only closes the progress dialog and shows no message.
	 */
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
	}
}
