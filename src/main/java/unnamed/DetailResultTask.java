/*
 * Runnable started by DetailResultHandler with an activity result code. Only when that code is
 * 60235 does it start the page's load task on a further new thread.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopOrderDetailPage;

final class DetailResultTask implements Runnable {
	private DetailResultHandler handler;
	/**
	 * Holds the result code passed by DetailResultHandler, not a request code.
	 */
	private int requestCode;

	DetailResultTask(DetailResultHandler handler, int code) {
		this.handler = handler;
		this.requestCode = code;
	}

	public final void run() {
		if (this.requestCode == 60235) 
			new Thread(WeShopOrderDetailPage.getLoadTask(this.handler.page)).start();
	}
}
