/*
 * Does the delete request on a worker thread and posts its outcome to the comment list's UI
 * handler, so the view is only touched from that handler.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentDeleteTask implements Runnable {
	final CommentDeleteClickListener holder;

	CommentDeleteTask(CommentDeleteClickListener holder) {
		this.holder = holder;
	}

	/**
	 * Calls deleteComment for the comment id. Failure shows the message, success fades the row
	 * out, and an exception shows its message.
	 */
	public final void run() {
		try {
			// An exception from the request skips both posts below and falls to the catch.
			LoadResult result = ApiClient.deleteComment(holder.adapter.activity, holder.comment.commentId);
			if (!result.success) {
				WeShopCommentListView.getUiHandler(holder.adapter.view).post(new CommentDeleteFailTask(this, result));
			} else {
				WeShopCommentListView.getUiHandler(holder.adapter.view).post(new FadeOutRemoveTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The lambda captures e, which is effectively final, so it shows the message of the
			// exception caught here.
			WeShopCommentListView.getUiHandler(holder.adapter.view).post(() -> WeShopCommentListView.showMessage(holder.adapter.view,
					holder.adapter.activity, e.getMessage()));
		}
	}
}
