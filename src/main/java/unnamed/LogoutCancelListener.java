/*
 * Empty click handler. The AlertDialog button closes its dialog after the listener returns, and
 * the owner argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The dialog's cancel button: it only closes the dialog.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
    LogoutCancelListener(UserInfoLogoutClickListener owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
