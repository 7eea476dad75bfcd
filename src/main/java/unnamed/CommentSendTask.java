package unnamed;

import cn.zhui.client3551567.view.WeShopCommentListView;

public final class CommentSendTask implements Runnable {
	final WeShopCommentListView listView;

	public CommentSendTask(WeShopCommentListView shopCommentListView) {
		listView = shopCommentListView;
	}

	@Override
	public final void run() {
		try {
			String commentString = WeShopCommentListView.getActionItem(listView).actionParam;
			// The query must have the form p&a=ID&b=ID, with numeric values after '=' in parts 1
			// and 2. For example, "p&a=5&b=9" gives 5 and 9. A shorter or non-numeric query throws,
			// nothing is sent and the error shows.
			String[] tempStringArray = commentString.split("&");
			long simbaId = Long.parseLong(tempStringArray[1].split("=")[1]);
			long shopId = Long.parseLong(tempStringArray[2].split("=")[1]);
			// If there is no reply prefix, or the user has deleted it from the input, the text
			// goes out as a new comment: both reply ids reset to 0.
			if (WeShopCommentListView.getReplyPrefix(listView) == null
					|| WeShopCommentListView.getCommentInput(listView).getText().toString()
							.indexOf(WeShopCommentListView.getReplyPrefix(listView)) == -1) {
				WeShopCommentListView.setReplyCommentId(listView, 0L);
				WeShopCommentListView.setReplyUserId(listView, 0L);
			}

			// 发送评论，也有可能是回复内容
			CommentPostResult result = ApiClient.postComment(
					WeShopCommentListView.getActivity(listView), simbaId,
					WeShopCommentListView.getCommentInput(listView).getText().toString(),
					WeShopCommentListView.getReplyCommentId(listView),
					WeShopCommentListView.getReplyUserId(listView), shopId, "", "");

			if (result.status.success) {
				WeShopCommentListView.getUiHandler(listView).post(
						new CommentSendSuccessRunnable(this, result));
			} else {
				WeShopCommentListView.getUiHandler(listView).post(
						new CommentSendFailRunnable(this, result));
			}
		} catch (Exception e) {
			// The exception's message shows on the UI thread.
			e.printStackTrace();
			WeShopCommentListView.getUiHandler(listView).post(() -> WeShopCommentListView.showMessage(listView,
					WeShopCommentListView.getActivity(listView), e.getMessage()));
		}
	}
}
