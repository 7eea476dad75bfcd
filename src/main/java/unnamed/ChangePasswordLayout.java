/*
 * Inflates the change_psw layout into this RelativeLayout and wires the confirm button to a
 * ChangePasswordClickListener that holds the old and new password fields. It also sets the
 * activity's title bar to the change-password string. The activity is kept in a package-visible
 * field so the listener and the background task can reach it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.ChangePasswordActivity;
import cn.zhui.client3551567.R;

public final class ChangePasswordLayout extends RelativeLayout {
	final ChangePasswordActivity activity;

	public ChangePasswordLayout(ChangePasswordActivity aActivity, Context context) {
		super(context);
		activity = aActivity;
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
		li.inflate(R.layout.change_psw, this);
		EditText et1 = findViewById(R.id.old_psw);
		final EditText et2 = findViewById(R.id.new_psw);
		final TextView btn = findViewById(R.id.btn_confirm);
		btn.setOnClickListener(new ChangePasswordClickListener(this, activity, et1, et2));

		activity.setTitleBar(getResources().getString(R.string.change_psw_string), null);
	}
}
