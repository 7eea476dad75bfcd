/*
 * Static helpers that each take a Context and read one thing: pixel sizes from the display
 * density, the login token, connectivity, a cache-name hash and a drawable id.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zhui.client3551567.MyApplication;

/**
 * Screen sizes, the network state, cache names and resource lookups.
 */
public final class DisplayUtil {
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dip at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The shop user has logged in. */
    public static boolean isLoggedIn(Context context) {
        // The context is not used; the answer rests only on MyApplication.token.
        return !MyApplication.token.equals("");
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A file-name-safe hash of a URL, for the icon cache. */
    public static String hash(String text) {
        // toHexString treats the int as unsigned, so a negative hash gives eight hex digits and
        // never a minus sign.
        return Integer.toHexString(text.hashCode());
    }

    /** The drawable of that name, or 0 when the app has none. */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
