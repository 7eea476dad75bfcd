package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
	final WeShopLoginView loginView;

	public SendCodeClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	/**
	 * The phone must be exactly 11 characters; empty and wrong-length input get separate toasts.
	 * Otherwise the request and a 60-second countdown start together; the countdown runs beside the
	 * app's other tasks, which would wait for it on the serial executor.
	 */
	public final void onClick(View view) {
		if (WeShopLoginView.getPhoneInput(loginView).getText().length() == 0) {
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.user_login_phone_empty, Toast.LENGTH_LONG).show();
		} else if (WeShopLoginView.getPhoneInput(loginView).getText().length() != 11) {
			Toast.makeText(WeShopLoginView.getActivity(loginView), R.string.user_login_phone_error, Toast.LENGTH_LONG).show();
		} else {
			(new Thread(new SendCodeRunnable(this))).start();
			(new CodeCountdownTask(loginView)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new Integer[] { Integer.valueOf(60) });
		}
	}
}
