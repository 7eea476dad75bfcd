/*
 * Reads the failed page's status from the comment list view, not from the task, so the view's
 * comment page must already be set when this runs.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentLoadFailTask implements Runnable {
	private CommentLoadTask task;

	CommentLoadFailTask(CommentLoadTask task) {
		this.task = task;
	}

	/**
	 * Shows the status message of the comment page that did not load.
	 */
	public final void run() {
		WeShopCommentListView.showMessage(task.view, WeShopCommentListView.getActivity(task.view),
				WeShopCommentListView.getCommentPage(task.view).status.message);
	}
}
