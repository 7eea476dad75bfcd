/*
 * Fetches logistics data for the selected action's parameter off the UI thread. It then dismisses
 * the loading dialog and posts LogisticUpdateRunnable with the result. On an exception it
 * dismisses the dialog and posts nothing.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopLogisticView;

final class LogisticFetchRunnable implements Runnable {
	final LogisticSelectClickListener parent;

	LogisticFetchRunnable(LogisticSelectClickListener parent) {
		this.parent = parent;
	}
	
	public final void run() {
		try {
			LogisticInfo info = ApiClient.fetchLogistic(WeShopLogisticView.getActivity(parent.logisticView), parent.action.actionParam);
			WeShopLogisticView.getLoadingDialog(parent.logisticView).dismiss();
			WeShopLogisticView.getHandler(parent.logisticView).post(new LogisticUpdateRunnable(this, info));
		} catch (Exception error) {
			WeShopLogisticView.getLoadingDialog(parent.logisticView).dismiss();
			error.printStackTrace();
		}
	}
}
