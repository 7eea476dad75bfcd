/*
 * Reads the four registration fields when submit is clicked and starts a RegRunnable on a new
 * thread with their trimmed values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3551567.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
    final RegView owner;

    @Override
    public final void onClick(View v) {
        // Values are read at click time, so any edits made before submit is pressed are included.
        String username = usernameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Only username and mobile must be non-empty; password and code go through even when
        // blank. A form with either required field empty does nothing and shows no message.
        if (username != null && mobile != null) {
            if (!username.equals("") && !mobile.equals("")) {
                Thread thread = new Thread(new RegRunnable(this, username, mobile, password, code));
                thread.start();
            }
        }
    }

    private EditText usernameEdit;
    private EditText mobileEdit;
    private EditText passwordEdit;
    private EditText codeEdit;

    RegSubmitListener(RegView owner, RegActivity activity, EditText username, EditText mobile, EditText password, EditText code) {
        this.owner = owner;
        this.usernameEdit = username;
        this.mobileEdit = mobile;
        this.passwordEdit = password;
        this.codeEdit = code;
    }
}
