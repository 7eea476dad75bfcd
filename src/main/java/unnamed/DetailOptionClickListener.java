/*
 * On click, hands its fixed ActionItem to ActionHandler.handle, with the detail page's host
 * activity and null as the third argument. The clicked view is not used.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopOrderDetailPage;

public final class DetailOptionClickListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;
	private ActionItem item;

	public DetailOptionClickListener(WeShopOrderDetailPage page, ActionItem item) {
		this.page = page;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionHandler.handle(WeShopOrderDetailPage.getHostActivity(this.page), this.item, null);
	}
}
