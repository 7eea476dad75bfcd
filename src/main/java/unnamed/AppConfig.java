/*
 * Static request settings shared by every request builder. Callers join getServerUrl, a path
 * ending in pageExtension, their own query begun with "?", and then getCommonParams, whose leading
 * "&" continues that query.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;

import java.net.URLEncoder;

/**
 * Where the server is and what every request carries: the page extension, the login token and the
 * last location fix.
 */
public final class AppConfig {
    public static String pageExtension = "json";
    /**
     * Sent as LoginStr; while empty, the request still carries "&LoginStr=" with no value.
     */
    public static String token = "";
    public static String location = "";

    /** The server address comes from a string resource; a prefix is appended to it. */
    public static String getServerUrl(Context context, String prefix) {
        return context.getString(R.string.server_url) + prefix;
    }

    /** Starts with "&": the device, the login token, the shop session and the location. */
    public static String getCommonParams(Context context) {
        // ANDROID_ID may be null, so null is sent as an empty DevID and never reaches the encoder.
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "&DevID=" + URLEncoder.encode(device == null ? "" : device) + "&LoginStr=" + URLEncoder.encode(token)
                + "&Token=" + URLEncoder.encode(MyApplication.token)
                + "&Location=" + URLEncoder.encode(location);
    }
}
