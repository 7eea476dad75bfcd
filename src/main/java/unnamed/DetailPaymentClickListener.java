/*
 * On click, works on the action at index 1 of the page's loaded detail result. It first marks that
 * action disabled and then hands the same action to ActionHandler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopOrderDetailPage;

public final class DetailPaymentClickListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;

	public DetailPaymentClickListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	/**
	 * Needs a detail result already set on the page, with at least two actions.
	 */
	public final void onClick(View view) {
		((ActionItem)WeShopOrderDetailPage.getDetailResult(this.page).actions.get(1)).enabled = false;
		ActionHandler.handle(WeShopOrderDetailPage.getHostActivity(this.page), (ActionItem)WeShopOrderDetailPage.getDetailResult(this.page).actions.get(1), null);
	}
}
