/*
 * On each click, reads and trims the username and password fields. Only when both are non-empty
 * does it start a background thread running LoginTask with them; otherwise the click is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3551567.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
	private EditText usernameField;
	private EditText passwordField;
	final LoginLayout layout;

	LoginClickListener(LoginLayout aLayout, LoginActivity activity, EditText aUsernameField, EditText aPasswordField) {

		layout = aLayout;
		usernameField = aUsernameField;
		passwordField = aPasswordField;
	}

	public final void onClick(View v) {
		String username = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		// Whitespace-only input counts as empty; for example "  " trims to "" and no request is
		// sent.
		if (username == null || password == null || username.equals("") || password.equals(""))
			return ;
		Thread t = new Thread(new LoginTask(this, username, password));
		t.start();
	}
}
