/*
 * Background job that fetches one page of the latest-message list, 20 entries at the list view's
 * current page, and stores the response on the list view. A successful status is passed to
 * onPageLoaded. A failed status posts MessageLastLoadFailTask, and an exception posts
 * MessageLastLoadErrorTask, both through the list view's handler.
 */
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
		// The flag is set before fetching so that MessageLastScrollListener, which checks it, does
		// not start a second load meanwhile.
		WeShopMessageLastListView.setLoading(listView, true);
		try {
			WeShopMessageLastListView.setResponse(listView,
					ApiClient.fetchMessageList(
							WeShopMessageLastListView.getActivity(listView), 20,
							WeShopMessageLastListView.getPage(listView)));
			// When the status fails, the result's message is shown. Otherwise onPageLoaded handles
			// it.
			if (!WeShopMessageLastListView.getResult(listView).status.success) {
				WeShopMessageLastListView.getHandler(listView).post(
						new MessageLastLoadFailTask(this));
			} else {
				WeShopMessageLastListView.onPageLoaded(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The flag is cleared after an exception so that a later scroll can try the load
			// again.
			WeShopMessageLastListView.setLoading(listView, false);
			WeShopMessageLastListView.getHandler(listView).post(
					new MessageLastLoadErrorTask(this, e));
		}
	}
}
