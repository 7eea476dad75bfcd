/*
 * Posts the registration form to the passport UserReg page and toasts the resulting message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.RegActivity;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;

/**
 * Registers the account on the server and shows its answer, or why the request failed.
 */
final class RegRunnable implements Runnable {
    private final RegSubmitListener listener;
    private final String username;
    private final String mobile;
    private final String password;
    private final String code;

    RegRunnable(RegSubmitListener listener, String username, String mobile, String password, String code) {
        this.listener = listener;
        this.username = username;
        this.mobile = mobile;
        this.password = password;
        this.code = code;
    }

    public final void run() {
        final RegActivity activity = listener.owner.activity;
        String message;
        try {
            // Username, mobile and code go URL-encoded into the query along with the common
            // parameters; the password goes alone into the form-encoded body as UTF-8 bytes.
            message = new ApiResult(HttpClient.post(activity, AppConfig.getServerUrl(activity, "") + "/passport/UserReg." + AppConfig.pageExtension
                    + "?UserName=" + URLEncoder.encode(username) + "&Mobile=" + URLEncoder.encode(mobile)
                    + "&Code=" + URLEncoder.encode(code) + AppConfig.getCommonParams(activity), "application/x-www-form-urlencoded",
                    new ByteArrayInputStream(("PassWord=" + URLEncoder.encode(password)).getBytes("UTF-8")))).status.message;
        } catch (Exception e) {
            // On any failure, the exception's message is shown instead.
            message = e.getMessage();
        }
        // A final copy is needed because the lambda cannot capture the reassigned message
        // variable.
        final String shown = message;
        // Switching to the UI thread lets run be called from a background thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show());
    }
}
