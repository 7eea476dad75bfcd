/*
 * Runnable posted to the list view's handler after a latest-message load throws. It passes the
 * exception's message to showLoadError on the handler's thread.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopMessageLastListView;

final class MessageLastLoadErrorTask implements Runnable {

	private MessageLastLoadTask task;
	private Exception error;

	MessageLastLoadErrorTask(MessageLastLoadTask task, Exception e) {
		this.task = task;
		this.error = e;
	}

	@Override
	public final void run() {
		WeShopMessageLastListView.showLoadError(this.task.listView,
				WeShopMessageLastListView.getActivity(this.task.listView),
				this.error.getMessage());
	}
}
