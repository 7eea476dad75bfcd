/*
 * Logs in off the UI thread. It sends the URL-encoded username in the query string and the
 * password as a URL-encoded form body to the server's login page. On success it stores the
 * returned login string as AppConfig.token and, together with the username, in the "login"
 * preferences; it also clears any saved password, sets RESULT_OK and finishes the activity. A
 * refusal or any exception is instead reported by posting a runnable to the activity's Handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.zhui.client3551567.LoginActivity;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;

final class LoginTask implements Runnable {
	private String username;
	private String password;
	final LoginClickListener listener;

	LoginTask(LoginClickListener listener, String username, String password) {
		this.listener = listener;
		this.username = username;
		this.password = password;
	}

	public final void run() {
		try {
			LoginActivity activity = listener.layout.activity;
			String username = this.username;
			String password = this.password;
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserLogin." + AppConfig.pageExtension + "?u="
				+ URLEncoder.encode(username) + AppConfig.getCommonParams(activity);
			final LoginResponse lr = new LoginResponse(HttpClient.post(activity, url, "application/x-www-form-urlencoded",
				new ByteArrayInputStream(("p=" + URLEncoder.encode(password)).getBytes("UTF-8"))));
			if (lr.status.success) {
				// AppConfig.token is a static field, so the new login string is visible app-wide
				// immediately.
				AppConfig.token = lr.loginStr;
				SharedPreferences prefs = listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("loginstr", lr.loginStr);
				editor.putString("username", this.username);
				// The password is stored as an empty string, so only the login string and username
				// are kept.
				editor.putString("password", "");
				editor.commit();
				listener.layout.activity.setResult(Activity.RESULT_OK);
				listener.layout.activity.finish();

			} else {
				final Handler h = LoginActivity.getHandler(listener.layout.activity);
				// The refusal runnable receives the whole LoginResponse, so it has access to the
				// server's status.
				Runnable toast = new LoginRefusedRunnable(this, lr);
				h.post(toast);
			}

		} catch (Exception e) {
			final Handler h = LoginActivity.getHandler(listener.layout.activity);
			Runnable toast = new LoginErrorRunnable(this, e);
			h.post(toast);
		}
	}

}
