/*
 * Fetches one page of comments, 20 per page, for the action item's param at the list view's
 * current page index. It then stores the page number and page count the server returned and hands
 * off to onCommentsLoaded. A failed status or a thrown exception clears the loading flag and posts
 * a message task to the UI handler. The loading flag is set at the start and cleared here only on
 * those failure paths.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

public final class CommentLoadTask implements Runnable {
	final WeShopCommentListView view;

	public CommentLoadTask(WeShopCommentListView view) {
		this.view = view;
	}

	public final void run() {
		WeShopCommentListView.setLoading(this.view, true);

		try {
			if (WeShopCommentListView.getActionItem(this.view).actionType == 222) {
				WeShopCommentListView.setCommentPage(this.view, ApiClient.fetchComments(WeShopCommentListView.getActivity(this
						.view), WeShopCommentListView.getActionItem(this.view).actionParam, WeShopCommentListView
						.getPageIndex(this.view), 20));
			} else {
				WeShopCommentListView.setCommentPage(this.view, ApiClient.fetchComments(WeShopCommentListView.getActivity(this
						.view), WeShopCommentListView.getActionItem(this.view).actionParam, WeShopCommentListView
						.getPageIndex(this.view), 20));
			}

			// A response whose status is not a success posts CommentLoadFailTask and keeps the
			// page index as it was.
			if (!WeShopCommentListView.getCommentPage(this.view).status.success) {
				WeShopCommentListView.setLoading(this.view, false);
				WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadFailTask(this));
			} else {
				WeShopCommentListView.setPageIndex(this.view, WeShopCommentListView.getCommentPage(this.view).pageInfo.currentPage);
				WeShopCommentListView.setPageCount(this.view, WeShopCommentListView.getCommentPage(this.view).pageInfo.pageCount);
				// The page shown becomes the last one when the index equals the count. For
				// example, page 3 of 3 sets lastPage true, and page 2 of 3 sets it false.
				if (WeShopCommentListView.getPageIndex(this.view) == WeShopCommentListView.getPageCount(this.view)) {
					WeShopCommentListView.getListView(this.view).lastPage = true;
				} else {
					WeShopCommentListView.getListView(this.view).lastPage = false;
				}

				WeShopCommentListView.onCommentsLoaded(this.view);
			}
		} catch (Exception e) {
			WeShopCommentListView.setLoading(this.view, false);
			WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadErrorTask(this, e));
		}
	}
}
