package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.RegActivity;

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
            message = new ApiResult(HttpClient.request(activity, AppConfig.getServerUrl(activity, "") + "/passport/UserReg." + AppConfig.pageExtension
                    + "?UserName=" + URLEncoder.encode(username) + "&Mobile=" + URLEncoder.encode(mobile) + "&PassWord=" + URLEncoder.encode(password)
                    + "&Code=" + URLEncoder.encode(code) + AppConfig.getCommonParams(activity), 0, false, true)).status.message;
        } catch (Exception e) {
            message = e.getMessage();
        }
        final String shown = message;
        activity.runOnUiThread(() -> Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show());
    }
}
