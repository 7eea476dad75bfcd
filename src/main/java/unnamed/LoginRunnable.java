/*
 * Logs in with phone and code off the UI thread. It reads both inputs, builds the
 * WsUserLoginByPhone URL, sends it with HttpClient and wraps the reply in a LoginResult. A
 * successful status stores the token and posts LoginSuccessRunnable. A failed status posts
 * LoginFailureRunnable. Any exception posts a toast with its message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable {
	final PhoneLoginClickListener parent;

	LoginRunnable(PhoneLoginClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		try {
			BaseActivity baseActivity = WeShopLoginView.getActivity(this.parent.loginView);
			String phone = WeShopLoginView.getPhoneInput(this.parent.loginView).getText().toString();
			String code = WeShopLoginView.getCodeInput(this.parent.loginView).getText().toString();
			// Both inputs are URL-encoded, so characters such as "&" or spaces cannot split the
			// query.
			String apiUrl = AppConfig.getServerUrl(baseActivity, "") + "/weshop/login/WsUserLoginByPhone." + AppConfig.pageExtension 
					+ "?phone=" + URLEncoder.encode(phone) + "&code=" + URLEncoder.encode(code) + AppConfig.getCommonParams(baseActivity);
			LoginResult result = new LoginResult(HttpClient.request(baseActivity, apiUrl, 0, true, false));
			if (result.status.success) {
				// The token is set before posting, so it is already in place when the success
				// runnable finishes the activity.
				MyApplication.token = result.token;
				WeShopLoginView.getHandler(this.parent.loginView).post(new LoginSuccessRunnable(this, result));
			} else {
				WeShopLoginView.getHandler(this.parent.loginView).post(new LoginFailureRunnable(this, result));
			}
		} catch (Exception error) {
			error.printStackTrace();
			WeShopLoginView.getHandler(this.parent.loginView).post(() -> Toast.makeText(WeShopLoginView.getActivity(this.parent.loginView), error.getMessage(), Toast.LENGTH_SHORT).show());
		}
	}
}
