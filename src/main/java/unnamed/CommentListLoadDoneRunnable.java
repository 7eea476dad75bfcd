/*
 * Finishes a successful comment load on the UI thread. It closes the progress dialog, sets the
 * filter icon to match the set now shown and tells the adapter that the comment list changed.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentListLoadDoneRunnable implements Runnable {
	private CommentListLoadTask task;

	CommentListLoadDoneRunnable(CommentListLoadTask commentListLoadTask) {
		task = commentListLoadTask;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(task.listView).dismiss();

		// The load task flips the mode before posting this, so true means the user's own comments
		// are now shown.
		if (WeShopCommentListView.isShowingOwn(task.listView)) {
			WeShopCommentListView.getFilterIcon(task.listView)
					.setImageDrawable(
							WeShopCommentListView.getActivity(task.listView)
									.getResources()
									.getDrawable(R.drawable.comment_mine_icon));
		} else {
			WeShopCommentListView.getFilterIcon(task.listView)
					.setImageDrawable(
							WeShopCommentListView.getActivity(task.listView)
									.getResources()
									.getDrawable(R.drawable.comment_all_icon));
		}

		WeShopCommentListView.getCommentAdapter(task.listView).notifyDataSetChanged();
	}
}
