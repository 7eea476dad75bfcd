/*
 * Hooks the main WebView's page events and link handling. It logs page starts and cancels any page
 * with an SSL error. When a page finishes, it replaces the loading and error placeholders with the
 * page and clears the loading flag. Each clicked URL is classified by ApiClient.handleUrl. Action
 * links and action-group links run through ActionHandler using the loaded config. Links marked for
 * the WebView load there, and every other link is reported as handled, so the WebView does not
 * load it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.main;

public final class MainWebViewClient extends WebViewClient {

    public MainWebViewClient(main mainactivity) {
        super();
        activity = mainactivity;
    }

    private main activity;

    public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
        ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
        
    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load instead of continuing past the certificate error.
        handler.cancel();
    }

    public final void onPageFinished(WebView view, String url) {
        ApiClient.log("ZhuiDebug", "onPageFinished");
        super.onPageFinished(view, url);
        // Network images and automatic image loading are switched on once the page has finished.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.loading).setVisibility(View.GONE);
        activity.findViewById(R.id.error).setVisibility(View.GONE);
        activity.findViewById(R.id.loadingmask).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.maskerror).setVisibility(View.VISIBLE);
        // Clearing the loading flag allows later load triggers, such as LocationUpdateListener and
        // LoadRetryClickListener, to run again.
        main.setPageLoaded(true);
        main.setLoading(activity, false);
        // Flushes the WebView's cookies to persistent storage after each finished page.
        CookieSyncManager.getInstance().sync();
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        ApiClient.log("ZhuiDebug", "shouldOverrideUrlLoading:" + url);
        UrlAction urlAction = ApiClient.handleUrl(activity, url);
        if (urlAction.type == UrlActionType.ACTION) {
            // The value is an index into the config's action list. For example, "3" runs the
            // fourth action, but only if the list holds at least four. A non-numeric value throws
            // NumberFormatException. This path requires the config to be loaded.
            if (main.getConfig(activity).actions.size() > Integer.parseInt(urlAction.value)) {
                ActionItem action = (ActionItem) main.getConfig(activity).actions.get(Integer.parseInt(urlAction.value));
                ActionHandler.handle(activity, action, null);
            }
        } else if (urlAction.type == UrlActionType.ACTIONGROUP) {
            // Here the value is a group id, not an index. The loop does not stop at the first
            // match, so every group with that id is run.
            int actionid = Integer.parseInt(urlAction.value);
            boolean foundAction = false;
            for (int i = 0; i < main.getConfig(activity).actionGroups.size(); i++) {

                if (((ActionGroup) main.getConfig(activity).actionGroups.get(i)).id == actionid) {

                    if (((ActionGroup) main.getConfig(activity).actionGroups.get(i)).actions.size() > 1) {
                        ActionGroupOptions actionInnerItem = new ActionGroupOptions(true, (ActionGroup) main.getConfig(activity).actionGroups.get(i), null);
                        ActionHandler.handle(activity, (ActionItem) ((ActionGroup) main.getConfig(activity).actionGroups.get(i)).actions.get(0), actionInnerItem);
                    } else if (((ActionGroup) main.getConfig(activity).actionGroups.get(i)).actions.size() == 1) {
                        ActionHandler.handle(activity, (ActionItem) ((ActionGroup) main.getConfig(activity).actionGroups.get(i)).actions.get(0), null);
                    }
                    foundAction = true;
                }
            }
            // If no group has the id, the URL is handed back to handleUrl as, for example,
            // "actionitems:12"; the returned action is not used.
            if (!foundAction) {
                ApiClient.handleUrl(activity, "actionitems:" + actionid);
            }

        } else if (urlAction.openInWebView) {
            super.shouldOverrideUrlLoading(webview, url);
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        // Returning true marks the URL as consumed, so the WebView does not navigate to it.
        return true;
    }
}
