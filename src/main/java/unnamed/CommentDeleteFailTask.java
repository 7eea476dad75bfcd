/*
 * Posted to the comment list's UI handler after a refused delete. It reaches the adapter's view
 * and activity through the delete task's listener.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentDeleteFailTask implements Runnable {
	private CommentDeleteTask parent;
	private LoadResult result;

	CommentDeleteFailTask(CommentDeleteTask parent, LoadResult result) {
		this.parent = parent;
		this.result = result;
	}

	/**
	 * Shows the failure message that deleteComment returned.
	 */
	public final void run() {
		WeShopCommentListView.showMessage(this.parent.holder.adapter.view, this.parent.holder.adapter.activity,
				this.result.message);
	}
}
