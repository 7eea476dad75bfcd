/*
 * Watches the shop list's scrolling. Once scrolling starts, the search field loses its cursor and,
 * if it is empty, gets its hint and icon back. When the last row comes into view, a fetch of the
 * next page starts on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAroundView;

public final class AroundScrollListener implements ScrollListener
{
	private WeShopAroundView aroundView;
	
	public AroundScrollListener(WeShopAroundView shopAroundView)
	{
		aroundView = shopAroundView;
	}
	
	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		ApiClient.log("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(aroundView).getScrollState());

		if(WeShopAroundView.getScrollListener(aroundView).getScrollState()>0)
		{
			WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
			if(WeShopAroundView.getSearchInput(aroundView).getText().toString().equals(""))
			{
				WeShopAroundView.getSearchInput(aroundView).setHint(R.string.search_hint_str);
				WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE);
			}
		}

		// All three must hold: the list overflows the screen, the last row is visible, and this
		// first position has not fired yet. With 20 rows, 8 visible and first 12, 12 + 8 = 20
		// fires once, and later calls at 12 are skipped.
		if(visibleItemCount < totalItemCount &&
				firstVisibleItem + visibleItemCount == totalItemCount &&
				firstVisibleItem != WeShopAroundView.getLastVisibleIndex(aroundView))
		{
			WeShopAroundView.setLastVisibleIndex(aroundView, firstVisibleItem);

			// Fetches only while pages remain and no load is running; for example, page 2 of 3
			// fetches and page 3 of 3 does not.
			if(WeShopAroundView.getPageIndex(aroundView) < WeShopAroundView.getPageCount(aroundView) &&
					!WeShopAroundView.isLoading(aroundView))
			{
				WeShopAroundView.setRefreshMode(aroundView, false);

				WeShopAroundView.nextPage(aroundView);

				new Thread(WeShopAroundView.getFetchTask(aroundView)).start();
			}
		}
	}
}
