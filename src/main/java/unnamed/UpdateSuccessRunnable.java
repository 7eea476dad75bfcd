/*
 * Built by the update check with a prepared message and the download link. When run, it shows an
 * alert on the OptionListActivity reached through parent.parent.holder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3551567.OptionListActivity;
import cn.zhui.client3551567.R;

/**
 * Shows the new version; its download opens in the browser.
 */
final class UpdateSuccessRunnable implements Runnable {
    private final UpdateCheckRunnable parent;
    private final String message;
    private final String downloadUrl;

    UpdateSuccessRunnable(UpdateCheckRunnable parent, String message, String downloadUrl) {
        this.parent = parent;
        this.message = message;
        this.downloadUrl = downloadUrl;
    }

    public final void run() {
        final OptionListActivity activity = parent.parent.holder.activity;
        // The download button hands the link to ACTION_VIEW, so whichever app handles that URL
        // opens it. Cancel has a null listener and only closes the dialog.
        new AlertDialog.Builder(activity).setIcon(R.drawable.appicon).setTitle(R.string.update_title).setMessage(message)
                .setPositiveButton(R.string.download, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
