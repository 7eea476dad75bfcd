/*
 * Starts a phone login from the login view's button on a new background thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
	final WeShopLoginView loginView;
	
	public PhoneLoginClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}
	
	/**
	 * The keyboard is hidden before the login request starts on a background thread.
	 */
	public final void onClick(View v) {
		WeShopLoginView.getInputManager(loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(loginView).getWindowToken(), 0);
		// Each tap starts a new thread and hands this listener to the LoginRunnable.
		new Thread(new LoginRunnable(this)).start();
	}
}
