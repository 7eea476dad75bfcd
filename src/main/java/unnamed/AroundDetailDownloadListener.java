/*
 * Asks the user, through a confirm dialog, whether to download a file the detail page's WebView
 * wants to fetch. This listener fetches nothing itself; it only hands the URL to the positive
 * button's listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAroundDetailView;

public final class AroundDetailDownloadListener implements DownloadListener {
	/**
	 * The detail view argument is ignored, and no state is kept.
	 */
	public AroundDetailDownloadListener(
			WeShopAroundDetailView shopAroundDetailView) {
	}

	/**
	 * The URL reaches only OpenDownloadListener on the positive button, and the negative button
	 * gets DownloadCancelListener. The user agent, disposition, MIME type and length are not used.
	 */
	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The dialog is built on MyApplication.currentActivity, so that context must be an activity
		// that is still showing.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.ic_dialog_alert_holo_light)
				.setTitle(R.string.errortip)
				.setMessage(R.string.isdownfile)
				.setPositiveButton(R.string.download,
						new OpenDownloadListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this))
				.show();
	}
}
