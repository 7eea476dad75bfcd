/*
 * First step of a row delete. The click opens a confirmation dialog, whose confirm button goes to
 * ListDeleteConfirmListener, which runs ListItemDeleteTask using the owner and item kept here.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3551567.R;

/**
 * A row's delete button: once the user confirms, the shop is deleted on the server.
 */
final class ListDeleteClickListener implements View.OnClickListener {
    final CListRowAdapter owner;
    final ShopItem item;

    ListDeleteClickListener(CListRowAdapter owner, ShopItem item) {
        this.owner = owner;
        this.item = item;
    }

    public void onClick(View view) {
        // The negative button has a null listener, so cancelling only closes the dialog and
        // nothing is sent to the server.
        new AlertDialog.Builder(owner.context).setTitle(R.string.errortip).setMessage(R.string.delete_confirm)
                .setPositiveButton(R.string.confirm, new ListDeleteConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
    }
}
