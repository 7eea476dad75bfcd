/*
 * Starts loading the next page of the order list when it is scrolled to its last row, using the
 * remembered first position so one spot fires only once.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopMyOrderView;

// 视图滚动监听
public final class MyOrderScrollListener implements ScrollListener {
	private WeShopMyOrderView listView;

	public MyOrderScrollListener(WeShopMyOrderView listView) {
		this.listView = listView;
	}

	@Override
	public final void onScroll(int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Repeated callbacks at the same bottom position are skipped until the first visible row
		// changes. This keeps one scroll position from starting the check twice.
		if ((visibleItemCount < totalItemCount && firstVisibleItem
				+ visibleItemCount == totalItemCount)
				&& firstVisibleItem != WeShopMyOrderView.getLastPosition(listView)) {
			// 判断是否滚动到底部、是否有底部Loading缓冲状态，进而判断是否开始load more
			WeShopMyOrderView.setLastPosition(listView, firstVisibleItem);
			// Pages must remain and no load may be running. For example, on page 3 of 3 the
			// listener only records the position.
			if (WeShopMyOrderView.getPage(listView) < WeShopMyOrderView.getTotalPages(listView)
					&& !WeShopMyOrderView.isLoading(listView)) {
				WeShopMyOrderView.startLoading(listView);
				WeShopMyOrderView.getLoadingView(listView).setVisibility(View.VISIBLE);
				new Thread(WeShopMyOrderView.getLoadTask(listView)).start();
			}
		}
	}
}
