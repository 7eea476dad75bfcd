/*
 * Fades a deleted comment's row from opaque to clear over 500 ms, with FadeOutListener removing
 * the item when the fade ends.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class FadeOutRemoveTask implements Runnable {
	final CommentDeleteTask parent;

	FadeOutRemoveTask(CommentDeleteTask parent) {
		this.parent = parent;
	}

	public final void run() {
		AlphaAnimation animation;
		(animation = new AlphaAnimation(1.0F, 0.0F)).setDuration(500L);
		animation.setAnimationListener(new FadeOutListener(this));
		// The child index is the adapter position minus the first visible position. For example,
		// position 7 with row 5 first on screen gives child 2, so the row must be on screen.
		WeShopCommentListView.getListView(this.parent.holder.adapter.view).getChildAt(this.parent.holder
				.position - WeShopCommentListView.getListView(this.parent.holder.adapter.view)
				.getFirstVisiblePosition()).startAnimation(animation);
	}
}
