/*
 * Intercepts a download started from a module page and asks the user before anything happens. The
 * download button passes the URL on to OpenDownloadListener, and the cancel button goes to
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ModulePageView;

public final class ModuleDownloadListener implements DownloadListener {
	public ModuleDownloadListener(ModulePageView parent) {
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// The dialog is built on the activity held in MyApplication.currentActivity, not on the
		// page view.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.appicon)
				.setTitle(R.string.errortip)
				.setMessage(R.string.isdownfile)
				.setPositiveButton(R.string.download,
						new OpenDownloadListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this))
				.show();
	}
}
