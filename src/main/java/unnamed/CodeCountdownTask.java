/*
 * Drives the verification-code button's countdown. onPreExecute disables the button. The
 * background loop publishes each remaining second and sleeps about a second between steps.
 * onProgressUpdate puts the number in place of "#" in the resend text. onPostExecute re-enables
 * the button with its normal label.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopLoginView;

//验证码倒计时
public final class CodeCountdownTask extends AsyncTask {
	private WeShopLoginView loginView;

	CodeCountdownTask(WeShopLoginView loginView) {
		super();
		this.loginView = loginView;
	}

	protected final Object doInBackground(Object[] params) {
		return runCountdown((Integer[]) params);
	}

	protected final void onPostExecute(Object result) {
		WeShopLoginView.getCodeButton(loginView).setEnabled(true);
		WeShopLoginView.getCodeButton(loginView).setText(R.string.user_login_get_code);
	}

	protected final void onProgressUpdate(Object[] seconds) {
		Integer[] secondsCopy = (Integer[]) seconds;
		WeShopLoginView.getCodeButton(loginView).setText(WeShopLoginView.getActivity(loginView).getString(R.string.user_login_get_code_again).replace("#", String.valueOf(secondsCopy[0])));
	}

	protected final void onPreExecute() {
		WeShopLoginView.getCodeButton(loginView).setEnabled(false);
	}

	/**
	 * The first Integer parameter is the start value. With 60 it publishes 60, 59 and so on down
	 * to 0, which is 61 updates over about 61 seconds. An interrupt only prints the trace, and the
	 * count still goes down.
	 */
	private Void runCountdown(Integer... params) {
		int countdown;
		countdown = params[0].intValue();
		while (countdown >= 0) {
			publishProgress(new Integer[] { Integer.valueOf(countdown) });
			try {
				Thread.sleep(1000);
			} catch (InterruptedException error) {
				error.printStackTrace();
			}
			countdown--;
		}
		return null;
	}
}
