/*
 * Finish hook for the message history screen that sets result code 60235 on its activity.
 * MessageLastActivityResultListener checks for that code before reloading the latest-message list.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

// 结束时设置返回结果
public final class MessageHistoryBackListener implements FinishListener {
	private WeShopMessageHistroyListView listView;

	public MessageHistoryBackListener(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onFinishWithResult() {
		WeShopMessageHistroyListView.getActivity(listView).setResult(60235);
	}
}
