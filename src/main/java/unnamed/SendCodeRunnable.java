/*
 * Requests a verification code for the phone number typed into the login view.
 */
package unnamed;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRunnable implements Runnable {
	final SendCodeClickListener parent;

	SendCodeRunnable(SendCodeClickListener parent) {
		this.parent = parent;
	}

	/**
	 * Runs off the UI thread. Only a failed status or request is reported back through the view's
	 * handler; success is silent.
	 */
	public final void run() {
		try {
			BaseActivity activity = WeShopLoginView.getActivity(parent.loginView);
			String phoneText = WeShopLoginView.getPhoneInput(parent.loginView).getText().toString();
			// Builds the WsUserLoginSendPhoneCode URL from the server URL, the URL-encoded phone
			// and the common parameters.
			String apiUrl = AppConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode." + AppConfig.pageExtension + "?phone=" + URLEncoder.encode(phoneText)
					+ AppConfig.getCommonParams(activity);
			// Only the reply's StatusInfo object is read into the LoadResult; no other reply
			// fields are used here.
			LoadResult result = new LoadResult(HttpClient.request(activity, apiUrl, 0, true, false).getObject("StatusInfo"));
			if (!result.success) {
				WeShopLoginView.getHandler(parent.loginView).post(new SendCodeResultRunnable(this, result));
			}
		} catch (Exception err) {
			err.printStackTrace();
			// The exception's message goes to the same result dialog that a failed status uses.
			WeShopLoginView.getHandler(parent.loginView).post(() -> WeShopLoginView.showResultDialog(parent.loginView, WeShopLoginView.getActivity(parent.loginView), err.getMessage()));
		}
	}
}
