/*
 * Toasts the exception's message on the activity reached through task.listener.layout. Because it
 * shows a toast, it must run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows why the password change request failed, such as a network error.
 */
final class ChangePasswordErrorRunnable implements Runnable {
    private final ChangePasswordTask task;
    private final Exception error;

    ChangePasswordErrorRunnable(ChangePasswordTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        Toast.makeText(task.listener.layout.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
