/*
 * Holds the change-password layout and its two input fields. Each click starts a new background
 * thread running ChangePasswordTask, which reads these fields and contacts the server.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3551567.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
	final ChangePasswordLayout layout;
	final EditText newPasswordField;
	final EditText oldPasswordField;

	/**
	 * The activity argument is not stored; the task reaches it through layout.activity.
	 */
	ChangePasswordClickListener(ChangePasswordLayout aLayout, ChangePasswordActivity activity, EditText aOldPasswordField, EditText aNewPasswordField) {
		layout = aLayout;
		oldPasswordField = aOldPasswordField;
		newPasswordField = aNewPasswordField;
	}

	public final void onClick(View v) {
		Thread thread = new Thread(new ChangePasswordTask(this));
		thread.start();
	}
}
