package unnamed;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

// 消息记录加载任务
public final class MessageHistoryLoadTask implements Runnable {

	final WeShopMessageHistroyListView listView;

	public MessageHistoryLoadTask(WeShopMessageHistroyListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		// Runs on a background thread. The flag is set before the request, and all UI work is
		// posted through the handler.
		WeShopMessageHistroyListView.setLoading(listView, true);
		try {
			// Fetches a page of 10 records keyed by the request's lastId and the page number.
			WeShopMessageHistroyListView.setResponse(listView,
					ApiClient.fetchHistory(
							WeShopMessageHistroyListView.getActivity(listView),
							WeShopMessageHistroyListView.getRequest(listView).lastId,
							10,
							WeShopMessageHistroyListView.getPage(listView)));

			// When the status fails, the result's message is shown. Otherwise onPageLoaded handles
			// it.
			if (!WeShopMessageHistroyListView.getResult(listView).status.success) {
				WeShopMessageHistroyListView.getHandler(listView).post(
						new MessageHistoryLoadFailTask(this));
			} else {
				WeShopMessageHistroyListView.onPageLoaded(listView);
			}
		} catch (Exception e) {
			// Cleared here only on failure. On success it stays set until MessageHistoryUpdateTask
			// clears it.
			WeShopMessageHistroyListView.setLoading(listView, false);
			WeShopMessageHistroyListView.getHandler(listView).post(
					new MessageHistoryLoadErrorTask(this, e));
		}
	}
}
