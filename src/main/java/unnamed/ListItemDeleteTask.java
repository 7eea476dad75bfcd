/*
 * Runs on a worker thread. It sends the delete with the list view's action id and the row's shop
 * id, picks exactly one Runnable for the outcome, and posts it to the main looper so every UI
 * change happens on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.zhui.client3551567.view.CListView;

/**
 * Deletes the row's shop on the server; once it has, the row goes from the list, otherwise the
 * server's message or the error shows.
 */
final class ListItemDeleteTask implements Runnable {
    final ListDeleteConfirmListener confirmListener;

    ListItemDeleteTask(ListDeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void run() {
        // The adapter's context must be an Activity for this cast to succeed, and it happens
        // before any request is sent.
        final Activity activity = (Activity) confirmListener.request.owner.context;
        Runnable next;
        try {
            final LoadResult status = ApiClient.deleteListItem(activity, CListView.getActionItem(confirmListener.request.owner.listView).actionId,
                    confirmListener.request.item.id).status;
            // On success ListItemRemover takes the row out. On a refusal the server's message is
            // shown together with the status it came with.
            next = status.success ? new ListItemRemover(this) : () -> ActionHandler.showMessage(activity, status.message, status);
        } catch (final Exception e) {
            // An exception is shown by its own message with no status attached.
            next = () -> ActionHandler.showMessage(activity, e.getMessage(), null);
        }
        new Handler(Looper.getMainLooper()).post(next);
    }
}
