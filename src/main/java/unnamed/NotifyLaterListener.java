/*
 * Button handler for a notice dialog's "later" choice.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the notice without storing it, so it shows again at the next start.
 */
final class NotifyLaterListener implements DialogInterface.OnClickListener {
    NotifyLaterListener(NotifyDialogRunnable owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        // It only dismisses, and nothing is written, which is why the notice comes back.
        dialog.dismiss();
    }
}
