/*
 * Sets up the HTML page screen. It resets the activity's URL state, binds the action-bar buttons,
 * and either wires the toolbar listeners or hides the toolbar controls. It then configures the
 * WebView and loads the page URL. The holder's activity is the shared state: every listener
 * created here receives this runnable, which gives it access to that activity, its buttons and its
 * WebView. Buttons must be stored through the setters before the getters are used, and the WebView
 * must be assigned before its settings and clients are touched.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3551567.HtmlModeActivity;
import cn.zhui.client3551567.JavascriptInterface;
import cn.zhui.client3551567.R;

public final class HtmlModeInitRunnable implements Runnable {
    final HtmlModeHolder holder;

    public HtmlModeInitRunnable(HtmlModeHolder aHolder) {
        holder = aHolder;
    }

    public final void run() {
        // Clearing lastUrl and starting currentUrl at the page's configured url resets the
        // navigation state before the first load.
        holder.activity.lastUrl = "";
        holder.activity.currentUrl = holder.activity.pageInfo.url;

        HtmlModeActivity.setActionBarInner(holder.activity, (LinearLayout) holder.activity.findViewById(R.id.actionbar_inner));
        HtmlModeActivity.setLocationButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.action_location));
        HtmlModeActivity.setShareButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.action_share));
        HtmlModeActivity.setBackButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.action_back));
        HtmlModeActivity.setForwardButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.action_forward));
        HtmlModeActivity.setRefreshButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.action_refresh));
        HtmlModeActivity.setHideButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.action_capture));
        // The share button is hidden in both branches below.
        HtmlModeActivity.getShareButton(holder.activity).setVisibility(View.GONE);

        // With the toolbar enabled, each button gets its own listener. The refresh button takes
        // both a click and a touch listener, and the capture button takes only a touch listener.
        if (holder.activity.pageInfo.toolbarEnabled) {
            HtmlModeClickHandler handler = new HtmlModeClickHandler(this);
            HtmlModeActivity.getLocationButton(holder.activity).setOnClickListener(handler);
            HtmlModeBackClickListener backClickListener = new HtmlModeBackClickListener(this);
            HtmlModeActivity.getBackButton(holder.activity).setOnClickListener(backClickListener);
            HtmlModeForwardClickListener forwardClickListener = new HtmlModeForwardClickListener(this);
            HtmlModeActivity.getForwardButton(holder.activity).setOnClickListener(forwardClickListener);
            HtmlModeRefreshClickListener refreshClickListener = new HtmlModeRefreshClickListener(this);
            HtmlModeActivity.getRefreshButton(holder.activity).setOnClickListener(refreshClickListener);
            HtmlTouchListener htmlModeTouchListener = new HtmlTouchListener(this);
            HtmlModeActivity.getRefreshButton(holder.activity).setOnTouchListener(htmlModeTouchListener);
            ToolbarTouchListener scrollTouchListener = new ToolbarTouchListener(this);
            HtmlModeActivity.getHideButton(holder.activity).setOnTouchListener(scrollTouchListener);
        } else {
            HtmlModeActivity.getRefreshButton(holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getHideButton(holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getMenuButton(holder.activity).setVisibility(View.GONE);
        }

        holder.activity.webView = (WebView) holder.activity.findViewById(R.id.wv);
        final WebSettings settings = holder.activity.webView.getSettings();
        // JavaScript must be on for page scripts to reach the zhuievent interface added below.
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        holder.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        holder.activity.webView.requestFocus(View.FOCUS_DOWN);
        // Database and DOM storage are enabled so page scripts can use the WebView's local
        // storage.
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        WebChromeClient chromeClient = new WebChromeClient();
        // The chrome client is given a plain WebChromeClient together with this runnable, which
        // lets it reach the activity.
        HtmlModeChromeClient htmlModeChromeClient = new HtmlModeChromeClient(this, chromeClient);
        holder.activity.webView.setWebChromeClient(htmlModeChromeClient);
        TouchFocusListener htmlModeWebTouchListener = new TouchFocusListener(this);
        holder.activity.webView.setOnTouchListener(htmlModeWebTouchListener);
        // ModuleDownloadListener is built with null, so it gets no runnable or activity reference
        // from here.
        ModuleDownloadListener htmlModeDownloadListener = new ModuleDownloadListener(null);
        holder.activity.webView.setDownloadListener(htmlModeDownloadListener);
        // Multiple windows are off, so window.open requests, which scripts may issue
        // automatically, load in this same WebView.
        settings.setSupportMultipleWindows(false);
        // With the wide viewport on and the NORMAL layout algorithm, the page's viewport meta tag
        // decides its layout width.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        JavascriptInterface jsInterface = new JavascriptInterface(holder.activity);
        // Exposes a JavascriptInterface bound to the activity to page scripts as the global object
        // zhuievent.
        holder.activity.webView.addJavascriptInterface(jsInterface, "zhuievent");
        HtmlModeWebViewClient client = new HtmlModeWebViewClient(this);
        holder.activity.webView.setWebViewClient(client);
        // Network images are blocked before loading starts, and this runnable never unblocks them.
        holder.activity.webView.getSettings().setBlockNetworkImage(true);
        // Loading comes last so every client, listener and setting above is in place before the
        // first request.
        holder.activity.webView.loadUrl(holder.activity.currentUrl);
        ApiClient.log("ExampleDebug", holder.activity.currentUrl);
    }
}
