/*
 * Handles the detail page WebView's callbacks. Load errors become toasts posted through the view's
 * UI handler, and SSL errors cancel the load. A finished page re-enables network images and syncs
 * cookies, and each link goes through ApiClient.handleUrl to choose between the WebView, an
 * external app and an action group.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3551567.view.WeShopAroundDetailView;

public final class AroundDetailWebViewClient extends WebViewClient {
	final WeShopAroundDetailView detailView;

	public AroundDetailWebViewClient(
			WeShopAroundDetailView shopAroundDetailView) {
		detailView = shopAroundDetailView;
	}

	@Override
	public final void onReceivedError(WebView view, int errCode,
			String description, String failingUrl) {
		// The failing description goes to ErrorToastRunnable, which shows it in a long toast after
		// a localized prefix.
		WeShopAroundDetailView.getUiHandler(detailView).post(new ErrorToastRunnable(
				this, description));
	}

	@TargetApi(8)
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// 证书无效时不继续加载
		handler.cancel();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		// Flushes the cookies set while loading to storage, so later requests see them.
		CookieSyncManager.getInstance().sync();

		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True tells the WebView not to load the URL itself. Only the openInWebView case and the
		// redirect host give false.
		boolean result = true;
		UrlAction urlAction = ApiClient.handleUrl(
				WeShopAroundDetailView.getActivity(detailView), url);
		// A link on this redirect host opens in the first resolved activity of package
		// com.taobao.taobao, if one is found. False is returned either way, so the WebView loads
		// the link as well.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);

			Intent tIntent = new Intent(Intent.ACTION_VIEW, uri);

			for (ResolveInfo rInfo : WeShopAroundDetailView.getActivity(detailView)
					.getPackageManager()
					.queryIntentActivities(tIntent, 0)) {
				if (rInfo.activityInfo.packageName
						.equals("com.taobao.taobao")) {
					tIntent.setPackage(rInfo.activityInfo.packageName);
					WeShopAroundDetailView.getActivity(detailView)
							.startActivity(tIntent);

					break;
				}
			}

			return false;
		} else if (urlAction.openInWebView) {
			super.shouldOverrideUrlLoading(view, url);

			result = false;
		} else if (urlAction.type == UrlActionType.ACTIONGROUP) {
			int queryinfo = Integer.parseInt(urlAction.value);

			ApiClient.handleUrl(
					WeShopAroundDetailView.getActivity(detailView),
					"actionitems:" + queryinfo);
		}

		return result;
	}

}
