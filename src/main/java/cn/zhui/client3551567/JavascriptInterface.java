/*
 * Gives page script one call, openUrl, which runs on the activity's handler.
 */
package cn.zhui.client3551567;

/**
 * What the page of the HTML mode reaches as "zhuievent".
 */
public class JavascriptInterface {
    private final HtmlModeActivity activity;

    public JavascriptInterface(HtmlModeActivity activity) {
        this.activity = activity;
    }

    /** The page opens a link as a tap on it would: actions and groups run, other pages load in place. */
    @android.webkit.JavascriptInterface
    public void openUrl(final String url) {
        // Script calls arrive on a WebView background thread, so the work is posted to the
        // handler, where the WebView may be touched.
        activity.handler.post(() -> {
            if (!activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, url)) {
                activity.webView.loadUrl(url);
            }
        });
    }
}
