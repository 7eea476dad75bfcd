/*
 * Shows a failed delete's message from the LoadResult as a short toast, using as its context the
 * activity of the task's outer view.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.view.WeShopReceiverAddressDetailView;

/**
 * Shows the server's refusal of a delete, on the UI thread.
 */
final class AddressDetailDeleteFailRunnable implements Runnable {
    private final AddressDetailDeleteTask parent;
    private final LoadResult result;

    AddressDetailDeleteFailRunnable(AddressDetailDeleteTask task, LoadResult result) {
        parent = task;
        this.result = result;
    }

    public void run() {
        // Toast needs a Context, which here comes from the address detail view.
        Toast.makeText(WeShopReceiverAddressDetailView.getActivity(parent.outer.view), result.message, Toast.LENGTH_SHORT).show();
    }
}
