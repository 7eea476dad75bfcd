package unnamed;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

// 加载未成功：显示返回的提示信息
final class MessageHistoryLoadDoneTask implements Runnable {

	private MessageHistoryLoadTask task;

	MessageHistoryLoadDoneTask(MessageHistoryLoadTask task) {
		this.task = task;
	}

	/**
	 * Posted through the view's handler. Shows b.b of the current result as the error text.
	 */
	@Override
	public final void run() {
		WeShopMessageHistroyListView.showLoadError(task.listView,
				WeShopMessageHistroyListView.getActivity(task.listView),
				WeShopMessageHistroyListView.getResult(task.listView).status.message);
	}

}
