package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAroundView;

public final class AroundFetchRunnable implements Runnable
{
	private WeShopAroundView aroundView;
	
	public AroundFetchRunnable(WeShopAroundView shopAroundView)
	{
		aroundView = shopAroundView;
	}
	
	@Override
	public final void run()
	{
		// Set before the network call so AroundScrollListener starts no second fetch in the
		// meantime.
		WeShopAroundView.setLoading(aroundView, true);

		try {
			// Without a selected city, 0 is sent as the city id. Both branches ask for 10 shops at
			// the current page index.
			if (WeShopAroundView.getSelectedCity(aroundView) != null) {
				String query = WeShopAroundView.getAction(aroundView).actionParam;
				WeShopAroundView.setAroundResult(aroundView, ApiClient.getShopList(
						WeShopAroundView.getBaseActivity(aroundView),
						WeShopAroundView.getSelectedCity(aroundView).id,
						WeShopAroundView.getKeyword(aroundView),
						WeShopAroundView.getPageIndex(aroundView),
						10));
			} else {
				String query = WeShopAroundView.getAction(aroundView).actionParam;
				WeShopAroundView.setAroundResult(aroundView,
						ApiClient.getShopList(
						WeShopAroundView.getBaseActivity(aroundView),
						0,
						WeShopAroundView.getKeyword(aroundView),
						WeShopAroundView.getPageIndex(aroundView),
						10));
			}

			if (WeShopAroundView.getAroundResult(aroundView).status.success) {
				// The server's page info, when it sends one, overwrites the index that was set before
				// the fetch.
				if (WeShopAroundView.getAroundResult(aroundView).pageInfo != null) {
					WeShopAroundView.setPageIndex(aroundView,
							WeShopAroundView.getAroundResult(aroundView).pageInfo.currentPage);
					WeShopAroundView.setPageCount(aroundView,
							WeShopAroundView.getAroundResult(aroundView).pageInfo.pageCount);
				}

				if (WeShopAroundView.getAroundResult(aroundView) != null
						&& WeShopAroundView.getAroundResult(aroundView).shops
								.size() > 0) {
					// Results are appended. A new search must clear the list and reset to page 1
					// first, as the search and city listeners do. The shown list reads these shops,
					// so they are added on the UI thread, before the update posted below.
					ShopListResult result = WeShopAroundView.getAroundResult(aroundView);
					WeShopAroundView.getBaseActivity(aroundView).runOnUiThread(() -> {
						for (int i = 0; i < result.shops.size(); i++) {
							WeShopAroundView.getShops(aroundView).add(result.shops.get(i));
						}
					});
				}
			}

			// The update is posted after a failed status too, so the UI can show its message.
			WeShopAroundView.postUpdate(aroundView);
		} catch (Exception e) {
			e.printStackTrace();
			// The page did not come: the user is told, and the next scroll to the end asks for it
			// again.
			WeShopAroundView.setPageIndex(aroundView, WeShopAroundView.getPageIndex(aroundView) - 1);
			WeShopAroundView.setLastVisibleIndex(aroundView, -1);
			WeShopAroundView.setLoading(aroundView, false);
			WeShopAroundView.getBaseActivity(aroundView).runOnUiThread(() -> WeShopAroundView.showMessage(aroundView,
					WeShopAroundView.getBaseActivity(aroundView),
					WeShopAroundView.getBaseActivity(aroundView).getString(R.string.data_error)));
		}
	}
}
