/*
 * Completes a comment deletion when its fade-out animation ends. It removes the comment from the
 * adapter's list and refreshes the detail view's adapter. When no comments remain, it hides the
 * list and shows the empty view with the detail_comment_first prompt. The adapter and comment are
 * reached through three owner links.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopDetailPageView;

final class RemoveItemAnimationListener implements Animation.AnimationListener {
	private CommentFadeOutRunnable owner;
	
	RemoveItemAnimationListener(CommentFadeOutRunnable owner) {
		this.owner = owner;
	}
	
	public final void onAnimationStart(Animation animation) {
		
	}
	
	public final void onAnimationEnd(Animation animation) {
		owner.owner.owner.adapter.comments.remove(owner.owner.owner.comment);
		WeShopDetailPageView.getCommentListAdapter(owner.owner.owner.adapter.detailView).notifyDataSetChanged();
		if (owner.owner.owner.adapter.comments.size() <= 0) {
			WeShopDetailPageView.getCommentListView(owner.owner.owner.adapter.detailView).setVisibility(View.GONE);
			WeShopDetailPageView.getEmptyView(owner.owner.owner.adapter.detailView).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getEmptyView(owner.owner.owner.adapter.detailView).setText(R.string.detail_comment_first);
		}
	}

	public final void onAnimationRepeat(Animation animation) {
		
	}
}
