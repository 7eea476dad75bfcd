/*
 * Toasts the given text on the activity found through task.listener.layout. As a Runnable, it lets
 * a worker thread hand the toast to the UI thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's answer to a password change.
 */
final class ChangePasswordMessageRunnable implements Runnable {
    private final ChangePasswordTask task;
    private final String message;

    ChangePasswordMessageRunnable(ChangePasswordTask task, String message) {
        this.task = task;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(task.listener.layout.activity, message, Toast.LENGTH_SHORT).show();
    }
}
