/*
 * Runs off the UI thread. It submits the old and new passwords as a URL-encoded form POST to the
 * server's password-edit page, then posts the server's message back through the activity's
 * Handler. On success it clears the saved password in the "login" preferences and finishes the
 * activity. Any exception is reported through an error runnable posted to the same Handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.zhui.client3551567.ChangePasswordActivity;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
	final ChangePasswordClickListener listener;

	ChangePasswordTask(ChangePasswordClickListener aListener) {

		listener = aListener;
	}

	public final void run() {
		try {
			String oldPassword = listener.oldPasswordField.getText().toString();
			String newPassword = listener.newPasswordField.getText().toString();
			final ChangePasswordActivity activity = listener.layout.activity;
			String url = AppConfig.getServerUrl(activity, "") + "/passport/UserPswEdit." + AppConfig.pageExtension 
				+ "?" + AppConfig.getCommonParams(activity);
			// Both values are URL-encoded so characters such as & or = cannot split the form, and
			// the body is sent as UTF-8 bytes.
			String form = "OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword);

			final ApiResult ar = new ApiResult(HttpClient.post(activity, url, "application/x-www-form-urlencoded", new ByteArrayInputStream(form.getBytes("UTF-8"))));
			String info = ar.status.message;
			Handler h = ChangePasswordActivity.getHandler(listener.layout.activity);
			Runnable toast = new ChangePasswordMessageRunnable(this, info);
			// The message runnable is posted whether or not the change succeeded; only the success
			// branch below clears the password and closes the screen.
			h.post(toast);
			if (ar.status.success) {
				SharedPreferences prefs = listener.layout.activity.getSharedPreferences("login", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("password", "");
				editor.commit();
				listener.layout.activity.finish();
			}

		} catch (Exception e) {
			final Handler h = ChangePasswordActivity.getHandler(listener.layout.activity);
			Runnable toast = new ChangePasswordErrorRunnable(this, e);
			h.post(toast);
		}
	}
}
