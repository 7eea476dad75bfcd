/*
 * Carries a caught exception to ActionHandler.showMessage and reaches the activity through the
 * update check's parent holder. getMessage may be null.
 */
package unnamed;

/**
 * Shows why the update check failed.
 */
final class UpdateErrorRunnable implements Runnable {
    private final UpdateCheckRunnable parent;
    private final Exception error;

    UpdateErrorRunnable(UpdateCheckRunnable parent, Exception error) {
        this.parent = parent;
        this.error = error;
    }

    public final void run() {
        ActionHandler.showMessage(parent.parent.holder.activity, error.getMessage(), null);
    }
}
