/*
 * Loads the order detail for the host activity's pageData id and stores it on the page. It then
 * either reports a failed status on the UI handler or calls onDetailLoaded.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable {
	final WeShopOrderDetailPage page;

	public OrderDetailLoader(WeShopOrderDetailPage page) {
		this.page = page;
	}

	public final void run() {
		try {
			WeShopOrderDetailPage.setDetailResult(this.page, ApiClient.loadOrderDetail(WeShopOrderDetailPage.getHostActivity(this.page), WeShopOrderDetailPage.getHostActivity(this.page).pageData.id));
			// An unsuccessful status is shown by OrderDetailUpdater, and onDetailLoaded is
			// skipped.
			if (!WeShopOrderDetailPage.getDetailResult(this.page).status.success) {
				WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailUpdater(this));
				return;
			}
			// Runs on the thread that called run, not through the UI handler.
			this.page.onDetailLoaded();
		} 
		catch (Exception description) {
			// Any exception from loading or from onDetailLoaded is printed, and its message is
			// shown via OrderDetailErrorTask.
			description.printStackTrace();
			WeShopOrderDetailPage.getUiHandler(this.page).post(new OrderDetailErrorTask(this, description));
		}
	}
}
