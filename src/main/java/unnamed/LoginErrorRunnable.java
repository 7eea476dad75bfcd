/*
 * Carries the exception from a failed login request. When run, it shows the exception's message as
 * a short toast on the activity reached through task.listener.layout.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows why the login request failed, such as a network error.
 */
final class LoginErrorRunnable implements Runnable {
    private final LoginTask task;
    private final Exception error;

    LoginErrorRunnable(LoginTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        Toast.makeText(task.listener.layout.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
