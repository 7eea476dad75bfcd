package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.view.ModulePageView;

/**
 * Asks for confirmation before any WebView download; the parent page is not kept.
 */
public final class ModuleDownloadListener implements DownloadListener {
	public ModuleDownloadListener(ModulePageView parent) {
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Only the positive button receives the URL.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(2131165373)
				.setPositiveButton(2131165221,
						new OpenDownloadListener(this, url))
				.setNegativeButton(2131165222, new DownloadCancelListener(this))
				.show();
	}
}
