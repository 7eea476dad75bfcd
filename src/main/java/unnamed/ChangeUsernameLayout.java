/*
 * Inflates the change_username layout into this RelativeLayout and attaches a
 * ChangeUsernameClickListener to the confirm button, giving it the old and new username fields. It
 * also sets the activity's title bar to the change-username string. The activity is kept in a
 * package-visible field so other classes in this package can reach it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.ChangeUsernameActivity;
import cn.zhui.client3551567.R;

public final class ChangeUsernameLayout extends RelativeLayout {
	final ChangeUsernameActivity activity;

	public ChangeUsernameLayout(ChangeUsernameActivity aActivity, Context context) {
		super(context);
		activity = aActivity;
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) context.getSystemService(infService);
		li.inflate(R.layout.change_username, this);
		EditText et1 = findViewById(R.id.old_username);
		final EditText et2 = findViewById(R.id.new_username);
		final TextView btn = findViewById(R.id.btn_confirm);
		btn.setOnClickListener(new ChangeUsernameClickListener(this, activity, et1, et2));

		activity.setTitleBar(getResources().getString(R.string.change_usrname_string), null);
	}
}
