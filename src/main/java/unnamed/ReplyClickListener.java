/*
 * Gets the comment box ready for a reply to one comment. It highlights and focuses the box, fills
 * it with "@name:", puts the cursor after that text and shows the soft keyboard. It also stores
 * the user and comment ids the reply targets on the list view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
	private CommentAdapter adapter;
	private Comment comment;
	private int position;

	ReplyClickListener(CommentAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	public final void onClick(View clicked) {
		WeShopCommentListView.getCommentInput(this.adapter.view).setBackgroundResource(R.drawable.detail_comment_focus);
		WeShopCommentListView.getCommentInput(this.adapter.view).requestFocus();
		WeShopCommentListView.setReplyPrefix(this.adapter.view, "@" + this.comment.userName + ":");
		WeShopCommentListView.getCommentInput(this.adapter.view).setText(WeShopCommentListView.getReplyPrefix(this
				.adapter.view));
		// The 2 covers the "@" and the ":", so for the name "Ann" the text is "@Ann:" and the
		// cursor goes to index 5, right after it.
		WeShopCommentListView.getCommentInput(this.adapter.view).setSelection(this.comment.userName.length() + 2);
		InputMethodManager inputManager;
		(inputManager = (InputMethodManager) WeShopCommentListView.getCommentInput(this.adapter.view).getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopCommentListView.getCommentInput(this
				.adapter.view), 0);
		// Both ids are read from the item now at the stored position in the adapter's list, not
		// from the captured comment.
		WeShopCommentListView.setReplyUserId(this.adapter.view, ((Comment) this.adapter.items.get(this
				.position)).userId);
		WeShopCommentListView.setReplyCommentId(this.adapter.view, ((Comment) this.adapter.items
				.get(this.position)).commentId);
	}
}
