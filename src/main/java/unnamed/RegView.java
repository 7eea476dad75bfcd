/*
 * Builds the registration screen in code. It inflates the reg layout into itself and finds the
 * four input fields and the submit view. It wires submit to a RegSubmitListener holding those
 * fields, and sets the activity header to the registration title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.RegActivity;

public final class RegView extends RelativeLayout {
    final RegActivity activity;

    public RegView(RegActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.reg, this);
        EditText usernameEdit = findViewById(R.id.username_edit);
        EditText mobileEdit = findViewById(R.id.mobile_edit);
        EditText passwordEdit = findViewById(R.id.password_edit);
        EditText codeEdit = findViewById(R.id.code_edit);
        TextView submit = findViewById(R.id.submit);
        submit.setOnClickListener(new RegSubmitListener(this, activity, usernameEdit, mobileEdit, passwordEdit, codeEdit));
        activity.setHeader(getResources().getString(R.string.reg_title), null);
    }
}
