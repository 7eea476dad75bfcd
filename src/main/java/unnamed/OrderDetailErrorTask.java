/*
 * Posted to the page's UI handler when OrderDetailLoader catches an exception. It shows the
 * exception's message through the page's showMessage with its host activity.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
	private OrderDetailLoader loader;
	private Exception error;

	OrderDetailErrorTask(OrderDetailLoader loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	public final void run() {
		WeShopOrderDetailPage.showMessage(this.loader.page, WeShopOrderDetailPage.getHostActivity(this.loader.page), this.error.getMessage());
	}
}
