package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

public final class CommentRefreshTask implements Runnable {
	private WeShopCommentListView view;

	public CommentRefreshTask(WeShopCommentListView view) {
		this.view = view;
	}

	/**
	 * Always asks for page 1 of item comments, 20 per page. On success the held comments are
	 * cleared on the UI thread before the page's rows go in, and exceptions are only logged.
	 */
	public final void run() {
		try {
			CommentPage page = ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view),
					WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20);
			if (page.status.success) {
				WeShopCommentListView.getUiHandler(this.view).post(() -> WeShopCommentListView.getComments(this.view).clear());
				WeShopCommentListView.setCommentPage(this.view, page);
				WeShopCommentListView.onCommentsLoaded(this.view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
