/*
 * Handles a click on the shop entry by running the detail's own shop.action through ActionHandler,
 * using the page's activity both for the network check and for the action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class NetworkShopClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public NetworkShopClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	/**
	 * Runs shop.action only when DisplayUtil.isNetworkAvailable passes. Otherwise the click does
	 * nothing.
	 */
	public final void onClick(View clicked) {
		if (DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(this.view))) {
			ActionHandler.handle(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this
					.view).shop.action, null);
		}

	}
}
