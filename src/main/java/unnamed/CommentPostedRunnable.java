/*
 * Runs on the detail page's UI handler after a successful post. It clears the comment box, hides
 * the soft keyboard and resets the box's background and focus. It then puts the new comment into
 * the detail's latestComments list, which backs the comment list adapter, and finally calls
 * setTab(0).
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Run when the comment is posted. It resets the comment input and adds item.comment to the head of
 * latestComments.
 */
final class CommentPostedRunnable implements Runnable {
	private CommentPostRunnable host;
	private CommentPostResult item;

	CommentPostedRunnable(CommentPostRunnable host, CommentPostResult item) {
		this.host = host;
		this.item = item;
	}

	public final void run() {
		// The reply ids stored on the page are not reset here; CommentPostRunnable clears them on
		// the next post once the prefix is gone from the text.
		WeShopDetailPageView.getCommentInput(this.host.listener.view).setText("");
		WeShopDetailPageView.getInputMethodManager(this.host.listener.view).hideSoftInputFromWindow(WeShopDetailPageView
				.getCommentInput(this.host.listener.view).getWindowToken(), 0);
		// Replaces the focused background that CommentReplyClickListener sets.
		WeShopDetailPageView.getCommentInput(this.host.listener.view).setBackgroundResource(R.drawable.weshop_search_edit_bg);
		WeShopDetailPageView.getCommentInput(this.host.listener.view).clearFocus();
		// The inner check repeats size > 0, so the first branch covers sizes 1 and 2 only: [a]
		// becomes [new, a].
		if (WeShopDetailPageView.getDetail(this.host.listener.view).latestComments.list != null && WeShopDetailPageView.getDetail(this.host.listener.view).latestComments.list
				.size() > 0) {
			// at most three entries are kept, the newest first
			if (WeShopDetailPageView.getDetail(this.host.listener.view).latestComments.list.size() > 0 && WeShopDetailPageView
					.getDetail(this.host.listener.view).latestComments.list.size() <= 2) {
				WeShopDetailPageView.getDetail(this.host.listener.view).latestComments.list.add(0, this.item.comment);
				WeShopDetailPageView.getCommentListAdapter(this.host.listener.view).notifyDataSetChanged();
			} else {
				// From three entries on, index 2 is dropped before the insert, so [a, b, c]
				// becomes [new, a, b].
				WeShopDetailPageView.getDetail(this.host.listener.view).latestComments.list.remove(2);
				WeShopDetailPageView.getDetail(this.host.listener.view).latestComments.list.add(0, this.item.comment);
				WeShopDetailPageView.getCommentListAdapter(this.host.listener.view).notifyDataSetChanged();
			}
		} else {
			// A null or empty list is replaced and a new adapter is bound to it. The notify calls
			// above then refresh the same list object.
			WeShopDetailPageView.getDetail(this.host.listener.view).latestComments.list = new ArrayList();
			// Only this branch changes the list view's visibility; the other branches leave it as
			// it is.
			WeShopDetailPageView.getCommentListView(this.host.listener.view).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getDetail(this.host.listener.view).latestComments.list.add(this.item.comment);
			// The new adapter is stored on the page first, so the getter on the next statement
			// returns it.
			WeShopDetailPageView.setCommentListAdapter(this.host.listener.view, new CommentListAdapter(this.host.listener.view,
					WeShopDetailPageView.getDetail(this.host.listener.view).latestComments.list));
			WeShopDetailPageView.getCommentListView(this.host.listener.view).setAdapter(WeShopDetailPageView
					.getCommentListAdapter(this.host.listener.view));
		}

		// Runs on every path, after the list is updated.
		this.host.listener.view.setTab(0);
	}
}
