/*
 * Fades one row of the detail page's comment list from opaque to transparent over 500 ms, with a
 * RemoveItemAnimationListener attached. The row and the list come through the DeleteItemRunnable
 * owner, whose own owner holds the adapter's detailView and the row's position.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3551567.view.WeShopDetailPageView;

final class CommentFadeOutRunnable implements Runnable {
	final DeleteItemRunnable owner;

	CommentFadeOutRunnable(DeleteItemRunnable owner) {
		this.owner = owner;
	}

	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		animation.setDuration(500);
		animation.setAnimationListener(new RemoveItemAnimationListener(this));
		// Child index is relative to the first visible row, e.g. position 7 with row 5 first gives
		// child 2.
		WeShopDetailPageView.getCommentListView(owner.owner.adapter.detailView).getChildAt(owner.owner.position - WeShopDetailPageView.getCommentListView(owner.owner.adapter.detailView).getFirstVisiblePosition())
				.startAnimation(animation);
	}
}
