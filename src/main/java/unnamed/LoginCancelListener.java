/*
 * Empty click handler. An AlertDialog button dismisses its dialog after the listener runs, so
 * doing nothing still closes it, and the owner is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The dialog's cancel button: it only closes the dialog.
 */
final class LoginCancelListener implements DialogInterface.OnClickListener {
    LoginCancelListener(UserInfoLogoutClickListener owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
