/*
 * Runs on the UI thread after a successful login. It shows the server's message as a short toast,
 * then finishes the login activity; the toast is shown first, before the screen closes.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
	private LoginRunnable parent;
	private LoginResult result;

	LoginSuccessRunnable(LoginRunnable parent, LoginResult result) {
		this.parent = parent;
		this.result = result;
	}

	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(parent.parent.loginView), result.status.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(parent.parent.loginView).finish();
	}
}
