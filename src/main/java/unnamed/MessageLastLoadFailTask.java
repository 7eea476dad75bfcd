/*
 * A Runnable that keeps the conversation-list load task and, when it runs, reaches the list view
 * through that task.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopMessageLastListView;

// 加载未成功：显示返回的提示信息
final class MessageLastLoadFailTask implements Runnable {

	/**
	 * Only the task's listView is read.
	 */
	private MessageLastLoadTask task;

	MessageLastLoadFailTask(MessageLastLoadTask task) {
		this.task = task;
	}

	/**
	 * Posted through the handler. Shows the current result's status message as the error text.
	 */
	@Override
	public final void run() {
		// The result is read when the runnable runs, so the message shown is from the view's
		// result at that time.
		WeShopMessageLastListView.showLoadError(this.task.listView,
				WeShopMessageLastListView.getActivity(this.task.listView),
				WeShopMessageLastListView.getResult(this.task.listView).status.message);
	}
}
