/*
 * Sends the check-in for the viewed member's uid. A successful result is handed, with this task,
 * to a PersonalCenterUpdater posted on the view's UI handler.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopPersonalCenterView;

/**
 * Runs the check-in request. Only a successful result is posted to the UI handler.
 */
public final class PersonalCenterCheckInTask implements Runnable {
	final WeShopPersonalCenterView view;

	public PersonalCenterCheckInTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	public final void run() {
		try {
			DataResult result = ApiClient.checkIn(WeShopPersonalCenterView.getHostContext(this.view), WeShopPersonalCenterView.getUserInfo(this.view).account.uid);
			if (result.status.success) {
				WeShopPersonalCenterView.getUiHandler(this.view).post(new PersonalCenterUpdater(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
