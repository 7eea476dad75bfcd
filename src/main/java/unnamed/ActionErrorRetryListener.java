/*
 * A dialog click listener that retries a failed ActionView load. Through the runnable's
 * owner.owner.view it shows the view's progress dialog and starts the view's load task on a new
 * thread, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.ActionView;

final class ActionErrorRetryListener implements DialogInterface.OnClickListener {
    ActionErrorRetryListener(ActionErrorDialogRunnable runnable) {
        owner = runnable;
    }

    private ActionErrorDialogRunnable owner;

    /**
     * Shows the progress dialog again before rerunning the view's load task on a fresh thread.
     */
    public final void onClick(DialogInterface dialog, int id) {
        ActionView.getProgressDialog(owner.owner.view).show();
        (new Thread(ActionView.getLoadTask(owner.owner.view))).start();
    }
}
