/*
 * On click, passes its stored ActionItem to ActionHandler.handle together with the detail page's
 * host activity and a null third argument. The clicked view plays no part.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopOrderDetailPage;

public final class DetailOptionTapListener implements View.OnClickListener {
	private WeShopOrderDetailPage page;
	private ActionItem item;

	public DetailOptionTapListener(WeShopOrderDetailPage page, ActionItem item) {
		this.page = page;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionHandler.handle(WeShopOrderDetailPage.getHostActivity(this.page), this.item, null);
	}
}
