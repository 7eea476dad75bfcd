/*
 * Runs on the UI thread and shows the failed send-code request's message in the login view's
 * result dialog.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {
	private SendCodeRunnable parent;
	private LoadResult result;

	SendCodeResultRunnable(SendCodeRunnable parent, LoadResult result) {
		this.parent = parent;
		this.result = result;
	}

	public final void run() {
		WeShopLoginView.showResultDialog(parent.parent.loginView, WeShopLoginView.getActivity(parent.parent.loginView), result.message);
	}
}
