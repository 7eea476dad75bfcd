/*
 * Button handler for a download prompt that keeps only the file URL it was given.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * A download prompt's confirm button: hands the file's URL to the system, which downloads it.
 */
final class OpenDownloadListener implements DialogInterface.OnClickListener {
    private final String url;

    OpenDownloadListener(Object owner, String url) {
        this.url = url;
    }

    /**
     * The context comes from the clicked dialog, so the listener needs no activity of its own, but
     * the dialog has to be a Dialog for the cast.
     */
    public final void onClick(DialogInterface dialog, int which) {
        ((Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
