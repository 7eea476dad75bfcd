/*
 * Confirms logout from a dialog. It shows the activity's progress dialog, then runs LogoutRunnable
 * on a new thread; the result runnables that LogoutRunnable posts dismiss that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.OptionListActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
	final OptionLogoutClickListener parent;
	
	LogoutClickListener(OptionLogoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(parent.holder.activity).show();
		new Thread(new LogoutRunnable(this)).start();
	}
}
