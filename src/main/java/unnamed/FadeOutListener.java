/*
 * Listens to the fade on a deleted comment's row. When the fade ends, it removes that comment from
 * the list view's comment list and notifies the adapter, so the row vanishes only after the fade.
 * The comment is reached through the delete task's holder.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class FadeOutListener implements Animation.AnimationListener {
	private FadeOutRemoveTask parent;

	FadeOutListener(FadeOutRemoveTask parent) {
		this.parent = parent;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		WeShopCommentListView.getComments(this.parent.parent.holder.adapter.view).remove(this.parent.parent
				.holder.comment);
		WeShopCommentListView.getCommentAdapter(this.parent.parent.holder.adapter.view).notifyDataSetChanged();
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
