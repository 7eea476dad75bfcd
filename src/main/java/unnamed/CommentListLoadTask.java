/*
 * Loads the first page of comments on a worker thread, switching between all comments and the
 * user's own on each run. It rewrites the action's query, fetches 20 comments, flips the own-only
 * flag, records the paging and posts the UI work to the view's handler. That work either refills
 * the list and refreshes the adapter, or, when the new set is empty, undoes the switch and shows a
 * notice; an exception only closes the dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListLoadTask implements Runnable {
	final WeShopCommentListView listView;

	public CommentListLoadTask(WeShopCommentListView shopCommentListView) {
		listView = shopCommentListView;
	}

	@Override
	public final void run() {
		try {
			CommentPage commentPage;

			// Each run toggles. Showing own fetches the base query and switches to all; showing
			// all appends "&self=1" and switches to own.
			if (WeShopCommentListView.isShowingOwn(listView)) {
				WeShopCommentListView.getActionItem(listView).actionParam = WeShopCommentListView
						.getBaseQuery(listView);
				commentPage = ApiClient.fetchComments(WeShopCommentListView.getActivity(listView),
						WeShopCommentListView.getActionItem(listView).actionParam, 1, 20);

				WeShopCommentListView.setShowingOwn(listView, false);
			} else {
				WeShopCommentListView.getActionItem(listView).actionParam = WeShopCommentListView
						.getBaseQuery(listView) + "&self=1";
				commentPage = ApiClient.fetchComments(WeShopCommentListView.getActivity(listView),
						WeShopCommentListView.getActionItem(listView).actionParam, 1, 20);

				WeShopCommentListView.setShowingOwn(listView, true);
			}

			if (commentPage.status.success) {
				WeShopCommentListView.setPageCount(listView,
						commentPage.pageInfo.pageCount);
				WeShopCommentListView.setPageIndex(listView,
						commentPage.pageInfo.currentPage);

				// lastPage is true only when the current page equals the count, e.g. page 1 of 1;
				// page 1 of 3 leaves it false.
				if (WeShopCommentListView.getPageIndex(listView) == WeShopCommentListView
						.getPageCount(listView)) {
					WeShopCommentListView.getListView(listView).lastPage = true;
				} else {
					WeShopCommentListView.getListView(listView).lastPage = false;
				}

				if (commentPage.comments.size() > 0) {
					// The shown list's rows change on the UI thread, before the adapter is told.
					WeShopCommentListView.getUiHandler(listView).post(() -> {
						WeShopCommentListView.getComments(listView).clear();

						for (Comment comment : (ArrayList<Comment>) commentPage.comments) {
							WeShopCommentListView.getComments(listView).add(comment);
						}
					});

					// The done runnable goes after the refill on the same handler, so the adapter
					// is notified only after the rows are replaced. With no adapter yet, the rows
					// change and nothing is notified.
					if (WeShopCommentListView.getCommentAdapter(listView) != null) {
						WeShopCommentListView.getUiHandler(listView).post(
								new CommentListLoadDoneRunnable(this));
					}
				} else {
					WeShopCommentListView.getActionItem(listView).actionParam = WeShopCommentListView
							.getBaseQuery(listView);
					// The list still shows the other set, so the mode goes back to it. The dialog
					// closes and the toast shows on the UI thread.
					WeShopCommentListView.setShowingOwn(listView, !WeShopCommentListView.isShowingOwn(listView));
					WeShopCommentListView.getUiHandler(listView).post(new CommentListLoadErrorRunnable(this));
					WeShopCommentListView.getUiHandler(listView).post(() -> Toast.makeText(
							WeShopCommentListView.getActivity(listView),
							WeShopCommentListView.getActivity(listView).getResources()
									.getString(R.string.commentlist_novalue_str),
							Toast.LENGTH_SHORT).show());
				}
			}
		} catch (Exception e) {
			// The fetch throws before the flag flips, so the mode stays, though actionParam
			// already holds the new query.
			e.printStackTrace();

			WeShopCommentListView.getUiHandler(listView).post(
					new CommentListLoadErrorRunnable(this));
		}
	}
}
