/*
 * Runs after a page of comments has been fetched and copies that page's comments onto the end of
 * the list view's comment list. When a refresh is in progress, the list is emptied first, so the
 * new page replaces the old rows. For page 1 it builds a new CommentAdapter over that same list
 * and sets it on the list view. For later pages it only notifies the existing adapter.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentAppendTask implements Runnable {
	private WeShopCommentListView view;

	public CommentAppendTask(WeShopCommentListView view) {
		this.view = view;
	}

	public final void run() {
		if (WeShopCommentListView.isRefreshing(this.view)) {
			WeShopCommentListView.getComments(this.view).clear();
		}

		// An empty page adds no rows; the adapter still hears of a refresh's emptied list.
		if (WeShopCommentListView.getCommentPage(this.view).comments.size() > 0) {
			Iterator iterator = WeShopCommentListView.getCommentPage(this.view).comments.iterator();

			while (iterator.hasNext()) {
				Comment comment = (Comment) iterator.next();
				WeShopCommentListView.getComments(this.view).add(comment);
			}

			// Page index 1 gets a new adapter, while page 2 or higher reuses the one set up for
			// page 1.
			if (WeShopCommentListView.getPageIndex(this.view) > 1) {
				WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
			} else {
				WeShopCommentListView.setCommentAdapter(this.view, new CommentAdapter(this.view, WeShopCommentListView
						.getActivity(this.view), WeShopCommentListView.getAdapterData(this.view), WeShopCommentListView
						.getComments(this.view)));
				WeShopCommentListView.getListView(this.view).setAdapter(WeShopCommentListView.getCommentAdapter(this
						.view));
			}
		} else {
			// This path reads the current adapter, so one must already be set on the list view.
			WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
		}

		// The loading flag is cleared on every path, whether rows were added or not.
		WeShopCommentListView.setLoading(this.view, false);
	}
}
