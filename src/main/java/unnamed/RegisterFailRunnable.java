/*
 * Shows an error dialog with the registration task's title text, then releases the start-up latch.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.main;

/**
 * Shows why the server refused the registration or the request failed; the start goes on without an account.
 */
final class RegisterFailRunnable implements Runnable {
    private final RegisterTask task;

    RegisterFailRunnable(RegisterTask task) {
        this.task = task;
    }

    public final void run() {
        new AlertDialog.Builder(task.context).setIcon(R.drawable.appicon).setTitle(R.string.errortip)
                .setMessage(task.title).setPositiveButton(R.string.confirm, null).show();
        // The count-down follows show(), which returns without waiting for the user, so the wait
        // on the latch ends as soon as the dialog appears.
        main.getLatch().countDown();
    }
}
