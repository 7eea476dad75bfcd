package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the UnionPay plugin's client, a billing service that can't be had. The plugin is an
 * app of its own: a payment starts it for a result (request 10, its answer in "pay_result") when
 * it is installed, and answers -1 when it is not; installing it goes to the app store.
 */
public final class PayQueryHelper {
    private static final String PLUGIN = "com.unionpay.uppay";

    public static int query(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent().setClassName(PLUGIN, PLUGIN + ".PayActivity").putExtra("tn", tn).putExtra("mode", mode);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return -1;
        }
        activity.startActivityForResult(intent, 10);
        return 0;
    }

    public static void installPlugin(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PLUGIN)));
    }
}
