package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAroundDetailView;

/**
 * Every download started from the detail page asks the user to confirm first. The constructor
 * argument is not kept.
 */
public final class AroundDetailDownloadListener implements DownloadListener {
	public AroundDetailDownloadListener(
			WeShopAroundDetailView shopAroundDetailView) {
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The dialog is built on MyApplication.currentContext, so that context must be an activity
		// that is still showing.
		new AlertDialog.Builder(MyApplication.currentContext)
				.setIcon(R.drawable.ic_dialog_alert_holo_light)
				.setTitle(R.string.hint_str)
				.setMessage(R.string.download_alertmessage_str)
				.setPositiveButton(R.string.download_ok_str,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.download_cancle_str, new DownloadCancelListener(this))
				.show();
	}
}
