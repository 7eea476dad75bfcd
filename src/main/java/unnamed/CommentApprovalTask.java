/*
 * Sends an approval request for the listener's comment on the calling thread and posts the outcome
 * to the comment list view's UI handler. The URL joins the server base, the page extension, the
 * comment id and the common parameters. The reply's StatusInfo becomes a LoadResult, and its
 * success flag picks which task is posted.
 */
package unnamed;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentApprovalTask implements Runnable {
	/**
	 * Supplies the adapter, its activity and view, and the comment whose id is sent.
	 */
	final CommentApprovalClickListener parent;

	CommentApprovalTask(CommentApprovalClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			BaseActivity activity = this.parent.adapter.activity;
			long commentId = this.parent.comment.commentId;
			// For commentId 42 the query starts "?commentId=42", and whatever getCommonParams
			// returns follows it.
			String url = AppConfig.getServerUrl(activity, "") + "/weshop/item/WsCommentApproval." + AppConfig.pageExtension + "?commentId=" + commentId + AppConfig.getCommonParams(activity);
			LoadResult result;
			// Success and failure both post a task that closes the dialog and toasts the message.
			// An exception posts one that only closes it.
			if ((result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"))).success) {
				WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new CommentApprovalSuccessTask(this, result));
			} else {
				WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new CommentApprovalFailTask(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopCommentListView.getUiHandler(this.parent.adapter.view).post(new CommentApprovalDismissTask(this));
		}
	}
}
