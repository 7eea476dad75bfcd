/*
 * Posted by OrderDetailLoader when the loaded detail's status is unsuccessful. It shows that
 * status message through the page's showMessage with its host activity.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopOrderDetailPage;

final class OrderDetailUpdater implements Runnable {
	private OrderDetailLoader loader;

	OrderDetailUpdater(OrderDetailLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		WeShopOrderDetailPage.showMessage(this.loader.page, WeShopOrderDetailPage.getHostActivity(this.loader.page), WeShopOrderDetailPage.getDetailResult(this.loader.page).status.message);
	}
}
