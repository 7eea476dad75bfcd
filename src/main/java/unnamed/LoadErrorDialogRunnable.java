/*
 * Shows the content-load failure with the exception's message. The retry button restarts loading
 * through LoadRetryClickListener, and the other button goes to AutoRenewClickListener; both reach
 * the activity through this runnable's activity field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.main;

public final class LoadErrorDialogRunnable implements Runnable {
    public LoadErrorDialogRunnable(main mainactivity, Exception ex) {
        activity = mainactivity;
        error = ex;
    }

    final main activity;
    private Exception error;

    public final void run() {
        (new AlertDialog.Builder(activity)).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(error.getMessage())
                .setPositiveButton(R.string.retry, new LoadRetryClickListener(LoadErrorDialogRunnable.this)).setNegativeButton(R.string.autorenew, new AutoRenewClickListener(LoadErrorDialogRunnable.this))
                .show();

    }
}
