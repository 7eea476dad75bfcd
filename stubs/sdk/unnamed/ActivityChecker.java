package unnamed;

import android.app.Activity;

/**
 * Stand-in for the Alipay client's check that the client is installed: the stand-in client,
 * PayHelper, is part of the app, so it is always there.
 */
public final class ActivityChecker {
    public ActivityChecker(Activity activity) {
    }

    public boolean check() {
        return true;
    }
}
