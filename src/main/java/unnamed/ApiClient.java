package unnamed;

import android.util.Log;

import java.io.IOException;

/**
 * The app's calls to the server, and its log.
 */
public final class ApiClient {
    public static void log(String message) {
        log("ZhuiDebug", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, IOException e) {
        Log.e(tag, message, e);
    }
}
