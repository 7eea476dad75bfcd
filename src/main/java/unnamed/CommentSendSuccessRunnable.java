/*
 * Resets the comment input and shows the newly posted comment after a successful post, running on
 * the UI handler.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopCommentListView;

final class CommentSendSuccessRunnable implements Runnable {
	private CommentSendTask task;
	private CommentPostResult result;

	CommentSendSuccessRunnable(CommentSendTask commentSendTask,
			CommentPostResult holder) {
		task = commentSendTask;
		result = holder;
	}

	@Override
	public final void run() {
		// 清除回复内容及相关状态恢复
		WeShopCommentListView.getInputMethodManager(task.listView)
				.hideSoftInputFromWindow(
						WeShopCommentListView.getCommentInput(task.listView)
								.getWindowToken(), 0);
		WeShopCommentListView.getCommentInput(task.listView).setText("");
		WeShopCommentListView.getCommentInput(task.listView).setBackgroundResource(
				R.drawable.weshop_search_edit_bg);
		WeShopCommentListView.getCommentInput(task.listView).clearFocus();

		// 更新评论列表中的数据
		WeShopCommentListView.getComments(task.listView).add(0, result.comment);
		// The new comment goes in at index 0, so it heads the list. The adapter is notified after
		// the insert, so it redraws with the new comment.
		WeShopCommentListView.getCommentAdapter(task.listView)
				.notifyDataSetChanged();
	}
}
