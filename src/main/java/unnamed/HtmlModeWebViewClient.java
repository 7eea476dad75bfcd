/*
 * Reaches the activity through the init runnable's holder. Apart from mail, map and phone links,
 * ApiClient.handleUrl decides each URL's action and whether the WebView should load it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3551567.HtmlModeActivity;

/**
 * The HTML mode page's links: mail, map and phone links open their app, action groups run, other
 * pages load in place. Its images load once the page has.
 */
final class HtmlModeWebViewClient extends WebViewClient {
    private final HtmlModeInitRunnable owner;

    HtmlModeWebViewClient(HtmlModeInitRunnable owner) {
        this.owner = owner;
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        HtmlModeActivity activity = owner.holder.activity;
        // These schemes go to whatever app views them and never reach the WebView.
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        UrlAction action = ApiClient.handleUrl(activity, url);
        if (action.type == UrlActionType.ACTIONGROUP) {
            // An action group is run by a second handleUrl call, with the actionitems: prefix
            // before the group's value.
            ApiClient.handleUrl(activity, "actionitems:" + action.value);
        }
        // Returning false lets the WebView load the URL itself; true means the URL was handled
        // here.
        return !action.openInWebView;
    }

    public final void onPageFinished(WebView view, String url) {
        // Unblocking network images only now lets the page's text show before its images download.
        view.getSettings().setBlockNetworkImage(false);
    }
}
