/*
 * WebView client for the image viewer that reports each load error to the user in a long toast,
 * made of the localized error prefix followed by the WebView's description.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3551567.ImageViewerActivity;
import cn.zhui.client3551567.R;

public final class ImageViewerWebClient extends WebViewClient {
	private ImageViewerActivity activity;

	public ImageViewerWebClient(ImageViewerActivity imageviewer) {
		this.activity = imageviewer;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
    	Toast.makeText(this.activity, this.activity.getString(R.string.webview_error) + ": " + description, Toast.LENGTH_LONG).show();
    }

	@Override
    public final void onPageFinished(WebView view, String url) {
        // Adds nothing beyond the default page-finished handling.
        super.onPageFinished(view, url);
    }    
}
