/*
 * Applies a finished shop fetch. On success it copies the server's page numbers, binds or
 * refreshes the list adapter, shows the result's info and clears the loading flag. On failure it
 * shows the server's status message instead.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopAroundView;

public final class AroundUpdateRunnable implements Runnable
{
	private WeShopAroundView aroundView;
	
	public AroundUpdateRunnable(WeShopAroundView shopAroundView)
	{
		aroundView = shopAroundView;
	}
	
	@Override
	public final void run() {
		ApiClient.log("ZhuiDebug",
				"aroundShops.size()=" + WeShopAroundView.getShops(aroundView).size());

		if (WeShopAroundView.getAroundResult(aroundView).status.success) {
			if (WeShopAroundView.getAroundResult(aroundView).pageInfo != null) {
				WeShopAroundView.setPageIndex(aroundView,
						WeShopAroundView.getAroundResult(aroundView).pageInfo.currentPage);
				WeShopAroundView.setPageCount(aroundView,
						WeShopAroundView.getAroundResult(aroundView).pageInfo.pageCount);
			}

			// The first success builds the adapter over the shared shops list and attaches it to
			// the list view. Later runs only notify it, because the adapter reads that same list.
			if (WeShopAroundView.getShopAdapter(aroundView) == null) {
				WeShopAroundView.setShopAdapter(aroundView,
						new ShopItemAdapter(
								aroundView,
								WeShopAroundView.getBaseActivity(aroundView),
								WeShopAroundView.getScrollListener(aroundView),
								WeShopAroundView.getShops(aroundView),
								WeShopAroundView.getShopList(aroundView)));
				WeShopAroundView.getShopList(aroundView)
						.setAdapter(WeShopAroundView.getShopAdapter(aroundView));
			} else {
				WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
			}

			WeShopAroundView.getBaseActivity(aroundView).showContent(
					WeShopAroundView.getAroundResult(aroundView).info);
			WeShopAroundView.setLoading(aroundView, false);
		} else {
			WeShopAroundView.showMessage(aroundView,
					WeShopAroundView.getBaseActivity(aroundView),
					WeShopAroundView.getAroundResult(aroundView).status.message);
		}
	}
}
