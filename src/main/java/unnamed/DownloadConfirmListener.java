/*
 * Asks the user before any WebView download. The download button passes the URL to
 * OpenDownloadListener, and the cancel button goes to DownloadCancelListener; both listeners hold
 * this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.main;

public final class DownloadConfirmListener implements DownloadListener {
    public DownloadConfirmListener(main mainactivity) {
        this.activity = mainactivity;
    }

    final main activity;

    /**
     * Only the URL is passed on; the user agent, content disposition, MIME type and length are not
     * used.
     */
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {

        (new AlertDialog.Builder(this.activity)).setIcon(R.drawable.appicon).setTitle(R.string.errortip)
                .setMessage(R.string.isdownfile).setPositiveButton(R.string.download, new OpenDownloadListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this))
                .show();
    }
}
