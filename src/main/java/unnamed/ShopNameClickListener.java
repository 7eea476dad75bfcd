/*
 * Attached to the shop name on a detail page. It reads the activity and the loaded detail from
 * WeShopDetailPageView when tapped, so it always uses the current detail.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class ShopNameClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ShopNameClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	/**
	 * Same as NetworkShopClickListener: shop.action runs only when the network check passes.
	 * Otherwise nothing happens.
	 */
	public final void onClick(View clicked) {
		if (DisplayUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(this.view))) {
			// getDetail(view).shop must already be set when the name can be tapped.
			ActionHandler.handle(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this
					.view).shop.action, null);
		}

	}
}
