/*
 * Deletes one comment off the UI thread. It sends the comment id through ApiClient.deleteComment,
 * then posts to the detail view's UI handler: the fade-out runnable on success, or a message
 * runnable on failure. An exception is only printed, so nothing is posted.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopDetailPageView;

final class DeleteItemRunnable implements Runnable {
	final DeleteClickListener owner;

	DeleteItemRunnable(DeleteClickListener owner) {
		this.owner = owner;
	}
	
	public final void run() {
		try {
			LoadResult deleteResult = ApiClient.deleteComment(WeShopDetailPageView.getActivity(owner.adapter.detailView), owner.comment.commentId);
			if (!deleteResult.success) {
				WeShopDetailPageView.getUiHandler(owner.adapter.detailView).post(new DeleteResultRunnable(this, deleteResult));
			} else {
				WeShopDetailPageView.getUiHandler(owner.adapter.detailView).post(new CommentFadeOutRunnable(this));
			}
		} catch (Exception error) {
			error.printStackTrace();
		}
	}
}
