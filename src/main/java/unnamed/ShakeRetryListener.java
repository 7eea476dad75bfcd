/*
 * Holds the error dialog's task only to reach its shake view. Every button restarts the view's
 * shake detector through CShakeView's static accessor, and which is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.CShakeView;

/**
 * Closing the shake's error dialog listens for the next shake, which asks again.
 */
final class ShakeRetryListener implements DialogInterface.OnClickListener {
    private final ShakeErrorDialogTask task;

    ShakeRetryListener(ShakeErrorDialogTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        CShakeView.getShakeDetector(task.shakeView).start();
    }
}
