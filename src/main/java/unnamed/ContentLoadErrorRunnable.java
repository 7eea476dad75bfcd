/*
 * Builds the error dialog from the ContentLoadTask's view and the exception that stopped the load.
 * The message puts the connect-error text and the exception's message on two lines.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ContentShowView;

/**
 * A content page could not be loaded: the error, with retry behind the progress dialog, or exit.
 */
final class ContentLoadErrorRunnable implements Runnable {
    private final ContentLoadTask task;
    private final Exception error;

    ContentLoadErrorRunnable(ContentLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        final ContentShowView view = task.view;
        new AlertDialog.Builder(view.context).setIcon(R.drawable.appicon).setTitle(R.string.errortip)
                .setMessage(view.context.getString(R.string.message_connect_error) + "\n" + error.getMessage())
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    // The progress dialog is shown again before the view's loadContent runs on a
                    // new thread, so a retry runs the load off the UI thread.
                    view.progressDialog.show();
                    new Thread(view.loadContent).start();
                })
                .setNegativeButton(R.string.exit, (dialog, which) -> view.context.finish()).show();
    }
}
