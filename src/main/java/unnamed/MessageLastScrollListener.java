/*
 * Starts loading the next page of the latest-message list when the list is scrolled to its end.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopMessageLastListView;

// 消息加载监听
public final class MessageLastScrollListener implements ScrollListener {
	private WeShopMessageLastListView listView;

	public MessageLastScrollListener(WeShopMessageLastListView listView) {
		this.listView = listView;
	}

	@Override
	// 监听信息：是否已加载完成，是否到底部
	public final void onScroll(int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// A load starts only when the rows overflow the screen, the last row is visible, pages
		// remain and no load is running. For example, rows 10 to 19 visible out of 20 on page 1 of
		// 3 start a load.
		if ((visibleItemCount < totalItemCount && firstVisibleItem
				+ visibleItemCount == totalItemCount)
				&& WeShopMessageLastListView.getPage(listView) < WeShopMessageLastListView.getTotalPages(listView)
				&& !WeShopMessageLastListView.isLoading(listView)) {
			WeShopMessageLastListView.startLoading(listView);
			WeShopMessageLastListView.getLoadingView(listView).setVisibility(View.VISIBLE);
			new Thread(WeShopMessageLastListView.getLoadTask(listView)).start();
		}
	}
}
