/*
 * Shows an error dialog for an exception raised while ActionTask ran its request, using the
 * exception's message as the text. The retry and cancel listeners both receive this runnable so
 * they can reach the owning task and its view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ActionView;

final class ActionErrorDialogRunnable implements Runnable {
    ActionErrorDialogRunnable(ActionTask task, Exception ex) {
        owner = task;
        error = ex;
    }

    private Exception error;
    final ActionTask owner;

    public final void run() {
        try {
            new AlertDialog.Builder(ActionView.getActivity(this.owner.view)).setIcon(R.drawable.appicon).setTitle(R.string.errortip)
                    .setMessage(error.getMessage())
                    .setPositiveButton(R.string.retry, new ActionErrorRetryListener(ActionErrorDialogRunnable.this))
                    .setNegativeButton(R.string.cancel, new ActionErrorExitListener(ActionErrorDialogRunnable.this)).show();
            // Reached only once the dialog has been shown; if building or showing it throws, the
            // catch below skips this line, so the view is not marked completed.
            ActionView.setCompleted(owner.view, Boolean.valueOf(true));
        } catch (Exception exception1) {
        }
    }
}
