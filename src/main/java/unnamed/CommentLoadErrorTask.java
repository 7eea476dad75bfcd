/*
 * Shows the message of an exception thrown while loading comments, through the list view's
 * showMessage with its activity. It is posted to the UI handler by CommentLoadTask.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentLoadErrorTask implements Runnable {
	private CommentLoadTask task;
	private Exception exception;

	CommentLoadErrorTask(CommentLoadTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	public final void run() {
		WeShopCommentListView.showMessage(task.view, WeShopCommentListView.getActivity(this.task.view),
				exception.getMessage());
	}
}
