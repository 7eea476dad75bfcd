/*
 * Carries a login reply the server refused. When run, it shows that reply's status message as a
 * short toast on the activity reached through task.listener.layout.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows why the server refused the login; the login screen stays open for another try.
 */
final class LoginRefusedRunnable implements Runnable {
    private final LoginTask task;
    private final LoginResponse response;

    LoginRefusedRunnable(LoginTask task, LoginResponse response) {
        this.task = task;
        this.response = response;
    }

    public final void run() {
        Toast.makeText(task.listener.layout.activity, response.status.message, Toast.LENGTH_SHORT).show();
    }
}
