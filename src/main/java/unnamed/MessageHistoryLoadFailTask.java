/*
 * A Runnable that keeps the history load task and, when it runs, reaches the list view through
 * that task.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

// 加载未成功：显示返回的提示信息
final class MessageHistoryLoadFailTask implements Runnable {

	/**
	 * Only the task's listView is read.
	 */
	private MessageHistoryLoadTask task;

	MessageHistoryLoadFailTask(MessageHistoryLoadTask task) {
		this.task = task;
	}

	/**
	 * Posted through the view's handler. Shows the current result's status message as the error text.
	 */
	@Override
	public final void run() {
		// The result is read when the runnable runs, not when it was posted, so the message shown
		// is from the result the view holds at that time.
		WeShopMessageHistroyListView.showLoadError(task.listView,
				WeShopMessageHistroyListView.getActivity(task.listView),
				WeShopMessageHistroyListView.getResult(task.listView).status.message);
	}

}
