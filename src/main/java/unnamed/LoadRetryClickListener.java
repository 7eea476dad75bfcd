/*
 * Retry handler for the load-error dialog; it starts the activity's load task again on a new
 * background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.main;

final class LoadRetryClickListener implements DialogInterface.OnClickListener {
    LoadRetryClickListener(LoadErrorDialogRunnable runnable) {
        owner = runnable;
    }

    private LoadErrorDialogRunnable owner;

    public final void onClick(DialogInterface dialog, int id) {
        ApiClient.log("loadContent Start 4");
        // The loading flag is set before the thread starts, so LocationUpdateListener's isLoading
        // checks will not start a second load.
        main.setLoading(owner.activity, true);
        new Thread(main.getLoadTask(owner.activity)).start();
    }
}
