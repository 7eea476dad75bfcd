/*
 * A click starts a thread that runs run(). It reads both fields, sends a UserNameEdit request with
 * the common parameters, and parses only the reply's status. The toast always returns through
 * runOnUiThread, whether the request succeeded, was refused or threw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client3551567.ChangeUsernameActivity;

import java.net.URLEncoder;

/**
 * Sends the old and new username on a thread and shows the server's answer; on success the new
 * name is stored and the screen closes.
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
    private final ChangeUsernameLayout layout;
    private final EditText oldUsernameField;
    private final EditText newUsernameField;

    ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText oldUsernameField, EditText newUsernameField) {
        this.layout = layout;
        this.oldUsernameField = oldUsernameField;
        this.newUsernameField = newUsernameField;
    }

    public final void onClick(View v) {
        new Thread(this).start();
    }

    public final void run() {
        final ChangeUsernameActivity activity = layout.activity;
        // Both names are trimmed before sending, and the trimmed new name is the one stored.
        String newUsername = newUsernameField.getText().toString().trim();
        String message;
        try {
            ApiResult result = new ApiResult(HttpClient.request(activity, AppConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + AppConfig.pageExtension
                    + "?OldUserName=" + URLEncoder.encode(oldUsernameField.getText().toString().trim()) + "&NewUserName=" + URLEncoder.encode(newUsername)
                    + AppConfig.getCommonParams(activity), 0, false, true));
            message = result.status.message;
            // Only a success stores the name under "username" in the "login" preferences and
            // finishes the activity. The synchronous commit blocks only this worker thread.
            if (result.status.success) {
                activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", newUsername).commit();
                activity.finish();
            }
        } catch (Exception e) {
            // Any failure, including a JSONException from a malformed reply, becomes the toast
            // text.
            message = e.getMessage();
        }
        // Copied to a final local because the lambda can capture only effectively final variables,
        // and message is assigned in more than one branch.
        final String shown = message;
        activity.runOnUiThread(() -> Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show());
    }
}
