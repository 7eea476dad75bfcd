/*
 * Attached to a comment row of the detail page's list; a click prepares the shared comment box for
 * a reply. The prefix and the two reply ids it stores on WeShopDetailPageView are what
 * CommentPostRunnable reads when the text is sent.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopDetailPageView;

final class CommentReplyClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private Comment item;
	private int position;

	CommentReplyClickListener(CommentListAdapter adapter, Comment item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	/**
	 * Prepares a reply: focuses the comment box, prefills the mention, shows the keyboard and
	 * records whom the reply targets.
	 */
	public final void onClick(View view) {
		WeShopDetailPageView.getCommentInput(adapter.detailView).setBackgroundResource(R.drawable.detail_comment_focus);
		WeShopDetailPageView.getCommentInput(adapter.detailView).requestFocus();
		// The prefix is stored before the text is set, because the text is read back from it.
		// CommentPostRunnable later checks that the sent text still contains it.
		WeShopDetailPageView.setReplyPrefix(adapter.detailView, "@" + this.item.userName + ":");
		WeShopDetailPageView.getCommentInput(adapter.detailView).setText(WeShopDetailPageView.getReplyPrefix(adapter.detailView));
		// Caret goes after "@" + name + ":", at name length + 2, e.g. "Ann" gives 5. The text must
		// be at least that long.
		WeShopDetailPageView.getCommentInput(adapter.detailView).setSelection(this.item.userName.length() + 2);
		// The service name "input_method" is the value of Context.INPUT_METHOD_SERVICE.
		InputMethodManager systemManager = (InputMethodManager) WeShopDetailPageView.getCommentInput(adapter.detailView).getContext()
				.getSystemService("input_method");
		systemManager.showSoftInput(WeShopDetailPageView.getCommentInput(adapter.detailView), 0);
		// The ids come from the adapter's list at the stored position, not from item. The two
		// agree while the list is unchanged since the row was bound.
		WeShopDetailPageView.setReplyUserId(adapter.detailView, ((Comment) adapter.comments.get(this.position)).userId);
		WeShopDetailPageView.setReplyCommentId(adapter.detailView, ((Comment) adapter.comments.get(this.position)).commentId);
	}
}
