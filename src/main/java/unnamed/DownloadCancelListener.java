/*
 * Each constructor accepts one of the download listeners that build a prompt and keeps nothing
 * from it. Every instance therefore behaves the same: whichever button it is bound to, a click
 * only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes a download prompt without downloading.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
    DownloadCancelListener(DownloadConfirmListener owner) {
    }

    DownloadCancelListener(ModuleDownloadListener owner) {
    }

    DownloadCancelListener(ContentDownloadListener owner) {
    }

    DownloadCancelListener(DownloadPromptListener owner) {
    }

    DownloadCancelListener(AroundDetailDownloadListener owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
