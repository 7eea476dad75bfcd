/*
 * Starts ListItemDeleteTask on a new plain thread so the network call stays off the UI thread. The
 * task reaches the adapter and the shop item through the request field.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The user confirmed the delete: the request goes out on a worker thread.
 */
final class ListDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ListDeleteClickListener request;

    ListDeleteConfirmListener(ListDeleteClickListener request) {
        this.request = request;
    }

    public void onClick(DialogInterface dialog, int which) {
        new Thread(new ListItemDeleteTask(this)).start();
    }
}
