/*
 * Made with the load task that threw and its exception. When run, it hides the view's loading row
 * and shows an error dialog with the exception's message. Retry starts the same FullViewLoadTask
 * on a new thread, so the task must be able to run again. Close finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListFullView;

/**
 * A load of the full list threw: the loading row goes, and a dialog offers to load the page again
 * or to leave the screen.
 */
final class FullViewErrorTask implements Runnable {
    private final FullViewLoadTask task;
    private final Exception error;

    FullViewErrorTask(FullViewLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public void run() {
        // Close casts this context to Activity, so the view must live in an activity context.
        final Context context = CListFullView.getContext(task.view);
        CListFullView.getLoadingView(task.view).setVisibility(View.GONE);
        new AlertDialog.Builder(context).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(error.getMessage())
                .setPositiveButton(R.string.retry, (dialog, which) -> new Thread(task).start())
                .setNegativeButton(R.string.close, (dialog, which) -> ((Activity) context).finish()).show();
    }
}
