/*
 * Dialog button handler that installs the payment plugin through PayQueryHelper. It can be built
 * from either payment task type, and only that task's activity is kept.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** The UnionPay plugin is missing: installs it, so that the user can pay again. */
final class RetryClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    RetryClickListener(PayAsyncTask task) {
        activity = task.activity;
    }

    RetryClickListener(PayTask task) {
        activity = task.activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PayQueryHelper.installPlugin(activity);
    }
}
