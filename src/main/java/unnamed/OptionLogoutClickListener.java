/*
 * Click handler for the logout row; it only opens a confirmation alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3551567.R;

/**
 * The options row "log out": asks first; the confirmation logs out on the server.
 */
final class OptionLogoutClickListener implements View.OnClickListener {
    final OptionAdapter holder;

    OptionLogoutClickListener(OptionAdapter adapter) {
        holder = adapter;
    }

    public final void onClick(View v) {
        // Nothing happens until confirm, which hands this listener to LogoutClickListener; cancel
        // only closes the dialog.
        new AlertDialog.Builder(holder.activity).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(R.string.logout_confirm)
                .setPositiveButton(R.string.confirm, new LogoutClickListener(this)).setNegativeButton(R.string.cancel, null).show();
    }
}
