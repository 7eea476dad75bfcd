/*
 * Inflates the login layout into this RelativeLayout and connects the login button to a
 * LoginClickListener that holds the username and password fields. It also sets the activity's
 * title to the login string. The activity is stored in a package-visible field, which LoginTask
 * reaches through listener.layout.activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.LoginActivity;
import cn.zhui.client3551567.R;

public final class LoginLayout extends RelativeLayout {
	final LoginActivity activity;

	public LoginLayout(LoginActivity aActivity, Context context) {
		super(context);
		activity = aActivity;
		final String infService = Context.LAYOUT_INFLATER_SERVICE;
		final LayoutInflater li = (LayoutInflater) context
				.getSystemService(infService);
		li.inflate(R.layout.login, this);
		final EditText et1 = findViewById(R.id.usrname);
		final EditText et2 = findViewById(R.id.psw);
		final TextView btn = findViewById(R.id.btn_login);
		btn.setOnClickListener(new LoginClickListener(this, activity, et1, et2));

		activity.setTitleBar(getResources().getString(R.string.login_string), null);
	}
}
