/*
 * Passes the reply's own status message, and the status object itself, to
 * ActionHandler.showMessage. The activity is reached through the update check's parent holder.
 */
package unnamed;

/**
 * Shows the server's answer when it has no update, such as that the app is current.
 */
final class UpdateResultRunnable implements Runnable {
    private final UpdateCheckRunnable parent;
    private final UpdateInfo info;

    UpdateResultRunnable(UpdateCheckRunnable parent, UpdateInfo info) {
        this.parent = parent;
        this.info = info;
    }

    public final void run() {
        ActionHandler.showMessage(parent.parent.holder.activity, info.status.message, info.status);
    }
}
