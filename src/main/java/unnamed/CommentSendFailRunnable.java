/*
 * Shows a failed post's status message through the comment view's message display. It is posted to
 * the UI handler when the server reports failure.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentSendFailRunnable implements Runnable {
	private CommentSendTask task;
	private CommentPostResult result;

	CommentSendFailRunnable(CommentSendTask commentSendTask, CommentPostResult holder) {
		task = commentSendTask;
		result = holder;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(task.listView,
				WeShopCommentListView.getActivity(task.listView), result.status.message);
	}
}
