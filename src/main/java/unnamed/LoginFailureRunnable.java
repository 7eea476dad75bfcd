/*
 * Posted to the UI thread when phone login returns a failed status. Shows the server's status
 * message as a short toast on the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable {
	private LoginRunnable parent;
	private LoginResult result;

	LoginFailureRunnable(LoginRunnable parent, LoginResult result) {
		this.parent = parent;
		this.result = result;
	}

	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(parent.parent.loginView), result.status.message, Toast.LENGTH_SHORT).show();
	}
}
