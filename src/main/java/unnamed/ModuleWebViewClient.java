/*
 * Controls navigation and page events for a module page's WebView. Links with the mailto, geo or
 * tel scheme go to other apps. Other URLs are classified by ApiClient and either load in the
 * WebView or are handled as app actions. When a page finishes, image loading is re-enabled, the
 * view is shown, the loading flag is cleared and cookies are synced.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3551567.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient {
	public ModuleWebViewClient(ModulePageView parent) {
		super();
		this.view = parent;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true means the app took the URL and the WebView does not load it. Only the
		// open-in-WebView branch sets false.
		boolean loading = true;

		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ModulePageView.getActivity(this.view).startActivity(intent);
		} else {
			UrlAction ua = ApiClient.handleUrl(ModulePageView.getActivity(this.view), url);
			if (ua.openInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				loading = false;
			} else {
				if (ua.type == UrlActionType.ACTIONGROUP) {
					// The action value must be a decimal integer, or parseInt throws
					// NumberFormatException. A value of 12 is re-dispatched as actionitems:12, and
					// so is 012.
					int ges = Integer.parseInt(ua.value);
					ApiClient.handleUrl(ModulePageView.getActivity(this.view), "actionitems:"
							+ ges);
				}
			}
		}

		return loading;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		ApiClient.log("AppDebug", "onPageStarted:" + url);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {

		ApiClient.log("AppDebug", "onPageFinished");
		super.onPageFinished(view, url);
		// Images are switched back on here, so a page that started with network images blocked
		// fetches them now.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.view, false);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error stops the load instead of proceeding.
		handler.cancel();
	}

	private ModulePageView view;
}
