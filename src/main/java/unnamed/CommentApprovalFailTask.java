/*
 * Carries a LoadResult to display. Unlike the success task, it leaves the approval count and label
 * unchanged. It touches the dialog and a toast, so it must run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentApprovalFailTask implements Runnable {
	private CommentApprovalTask parent;
	private LoadResult result;

	CommentApprovalFailTask(CommentApprovalTask parent, LoadResult result) {
		this.parent = parent;
		this.result = result;
	}

	/**
	 * Closes the progress dialog and shows the server message in a short toast.
	 */
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
		Toast.makeText(this.parent.parent.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
