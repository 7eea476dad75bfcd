/*
 * Builds an ActionItem of type 200010 whose param is "&shopId=" followed by the shop's id, and
 * hands it to ActionHandler with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public ShopIdClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		ActionItem action = new ActionItem();
		action.actionType = 200010;
		// Shop id 15 becomes the param "&shopId=15".
		action.actionParam = "&shopId=" + WeShopDetailPageView.getDetail(this.view).shop.id;
		ActionHandler.handle(WeShopDetailPageView.getActivity(this.view), action, null);
	}
}
