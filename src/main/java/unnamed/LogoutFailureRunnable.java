/*
 * Posted after a failed or refused logout, it reaches the activity through the LogoutRunnable,
 * LogoutClickListener and holder chain, toasts logout_failed and closes the progress dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.OptionListActivity;
import cn.zhui.client3551567.R;

final class LogoutFailureRunnable implements Runnable {
	private LogoutRunnable parent;
	LogoutFailureRunnable(LogoutRunnable listener) {
		this.parent = listener;
	}

	@Override
	public final void run() {
		OptionListActivity activity = parent.parent.parent.holder.activity;
		Toast.makeText(activity, activity.getString(R.string.logout_failed), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(activity).dismiss();
	}
}
