/*
 * Closes the option screen after a successful logout, returning result code 10099 and the
 * isFromUserInfo flag to the caller and toasting logout_done.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.OptionListActivity;
import cn.zhui.client3551567.R;

final class LogoutSuccessRunnable implements Runnable {
	private LogoutRunnable parent;
	LogoutSuccessRunnable(LogoutRunnable listener) {
		this.parent = listener;
	}

	@Override
	public final void run() {
		// Ends the shop login before the caller sees the result.
		MyApplication.token = "";
		OptionListActivity activity = parent.parent.parent.holder.activity;
		Intent data = new Intent();
		data.putExtra("isFromUserInfo", activity.fromUserInfo);
		// setResult has to come before finish, or the caller would not receive this result code
		// and data.
		activity.setResult(10099, data);
		Toast.makeText(activity, activity.getString(R.string.logout_done), Toast.LENGTH_SHORT).show();
		activity.finish();
		OptionListActivity.getProgressDialog(activity).dismiss();
	}
}
