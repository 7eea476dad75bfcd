package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay secure-pay client, a billing service that can't be had. A payment gets
 * its answer as the client gives it ("resultStatus={code};memo={};result={order}") in a message to
 * the handler; the answer is "{6001}", cancelled by the user, unless a test sets another.
 */
public final class PayHelper {
    /** The status that payments answer; only a test sets the paid one, "{9000}". */
    public static String resultStatus = "{6001}";

    public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
        callback.sendMessage(callback.obtainMessage(what, "resultStatus=" + resultStatus + ";memo={};result={" + orderInfo + "}"));
        return true;
    }
}
