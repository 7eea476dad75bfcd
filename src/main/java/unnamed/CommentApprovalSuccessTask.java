/*
 * Applies an accepted approval on the UI thread. It closes the dialog the click opened, updates
 * the comment and its row label through the listener reached as parent.parent, and toasts the
 * server's message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentApprovalSuccessTask implements Runnable {
	private CommentApprovalTask parent;
	private LoadResult result;

	CommentApprovalSuccessTask(CommentApprovalTask parent, LoadResult result) {
		this.parent = parent;
		this.result = result;
	}

	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
		// The count is raised locally without a reload. The label is rebuilt in the same "label
		// count" form the adapter uses.
		this.parent.parent.comment.approvalCount++;
		this.parent.parent.holder.likeView.setText(this.parent.parent.adapter.activity.getResources
				().getString(R.string.comment_useful) + " " + this.parent.parent.comment.approvalCount);
		// The server's own message is shown here, not a fixed string.
		Toast.makeText(this.parent.parent.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
