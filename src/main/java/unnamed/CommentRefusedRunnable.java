/*
 * Posted by CommentPostRunnable to the detail page's UI handler when the server refuses a comment.
 * The comment box, its text and the stored reply ids stay as they were.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopDetailPageView;

final class CommentRefusedRunnable implements Runnable {
	private CommentPostRunnable host;
	private CommentPostResult item;

	CommentRefusedRunnable(CommentPostRunnable host, CommentPostResult item) {
		this.host = host;
		this.item = item;
	}

	/**
	 * Only shows item.status.message in the detail view's activity.
	 */
	public final void run() {
		WeShopDetailPageView.showMessage(this.host.listener.view, WeShopDetailPageView.getActivity(this.host.listener.view),
				this.item.status.message);
	}
}
