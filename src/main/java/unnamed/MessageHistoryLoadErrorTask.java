/*
 * Runnable posted to the list view's handler when a history load throws. It passes the exception's
 * message to showLoadError on the handler's thread, not the loading thread.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

// 消息记录加载错误：显示对话框
final class MessageHistoryLoadErrorTask implements Runnable {

	private MessageHistoryLoadTask task;
	private Exception error;

	MessageHistoryLoadErrorTask(MessageHistoryLoadTask task, Exception e) {
		this.task = task;
		this.error = e;
	}

	@Override
	public final void run() {
		WeShopMessageHistroyListView.showLoadError(task.listView,
				WeShopMessageHistroyListView.getActivity(task.listView),
				error.getMessage());
	}
}
