/*
 * Forwards WebView load progress to the image viewer activity, scaling the 0–100 value to the
 * activity's 0–10000 progress range; for example, 45 becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3551567.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;

	public ImageViewerChromeClient(ImageViewerActivity imageviewer) {
		this.activity = imageviewer;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		this.activity.setProgress(newProgress * 100);	
	}
}
