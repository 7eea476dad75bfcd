package unnamed;

import cn.zhui.client3551567.view.WeShopMessageLastListView;

// 最新消息加载
public final class MessageLastLoadTask implements Runnable {

	final WeShopMessageLastListView listView;

	public MessageLastLoadTask(WeShopMessageLastListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		// Checked by MessageLastScrollListener to avoid overlapping loads.
		WeShopMessageLastListView.setLoading(listView, true);
		try {
			// Requests 20 messages for the current page.
			WeShopMessageLastListView.setResponse(listView,
					ApiClient.fetchMessageList(
							WeShopMessageLastListView.getActivity(listView), 20,
							WeShopMessageLastListView.getPage(listView)));
			// When a.a is false, the result's a.b text is shown. Otherwise showEndOfList handles
			// it.
			if (!WeShopMessageLastListView.getResult(listView).status.success) {
				WeShopMessageLastListView.getHandler(listView).post(
						new MessageLastLoadFailTask(this));
			} else {
				WeShopMessageLastListView.showEndOfList(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Cleared on failure so a later scroll can retry.
			WeShopMessageLastListView.setLoading(listView, false);
			WeShopMessageLastListView.getHandler(listView).post(
					new MessageLastLoadErrorTask(this, e));
		}
	}
}
