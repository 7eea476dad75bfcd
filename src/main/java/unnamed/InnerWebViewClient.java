/*
 * WebViewClient for InnerWebView that passes page events to the view's handler and history. Load
 * errors and finished pages are posted to mHandler as PageErrorNotifier and PageFinishedRunnable,
 * and visited URLs are pushed onto historyback. SSL errors cancel the load.
 * shouldOverrideUrlLoading sends each link through ApiClient.handleUrl and decides whether the
 * WebView loads it itself or the app handles it.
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

import cn.zhui.client3551567.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient {
    final InnerWebView webView;

    public InnerWebViewClient(InnerWebView innerWebView) {
        this.webView = innerWebView;
    }

    // 接收webview访问的错误异常
    @Override
    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        // paramString1 is the error description, which is the text PageErrorNotifier receives.
        this.webView.mHandler.post(new PageErrorNotifier(this, paramString1));
    }

    /**
     * https证书错误时取消加载
     */
    @TargetApi(8)
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler bh, SslError sslerrorhandler) {
        // Cancelling means a page whose certificate fails is never shown.
        bh.cancel();
    }

    @Override
    public final void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean) {
        // t is the position of "Jump.aspx?", or -1 when it is absent.
        int t = paramString.indexOf("Jump.aspx?");
        // A URL is skipped only when it contains "Jump.aspx?" and also starts with the app's
        // server URL; e.g. a URL on another host is pushed even if it contains the marker.
        if (t < 0 || !paramString.startsWith(AppConfig.getServerUrl(paramWebView.getContext(), ""))) {
            this.webView.historyback.push(new HistoryItem(paramString, false, true));
        }
    }

    // 页面访问完成
    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        // LoadDataRunnable blocks network images before loading; unblocking them here lets images
        // load once the page is done.
        paramWebView.getSettings().setBlockNetworkImage(false);
        // getTitle can return null, so OrgTitle is set to an empty string for the code that reads
        // it.
        this.webView.OrgTitle = paramWebView.getTitle();
        if (this.webView.OrgTitle == null)
            this.webView.OrgTitle = "";
        this.webView.mHandler.post(new PageFinishedRunnable(this));
        // 同步cookie
        android.webkit.CookieSyncManager.getInstance().sync();
        super.onPageFinished(paramWebView, paramString);
    }

    // 处理所有的url
    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        // b is the return value: true means the app has handled the URL and the WebView must not
        // load it; false lets the WebView load it.
        boolean b = true;
        // 执行Url动作
        UrlAction acturl = ApiClient.handleUrl(this.webView.context, paramString);
        // 处理redirect.simba.taobao.com
        if (paramString.startsWith("http://redirect.simba.taobao.com")) {
            Uri uri = Uri.parse(paramString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            List localList = this.webView.context.getPackageManager().queryIntentActivities(intent, 0);
            int j = localList.size();
            // Scans the activities that can view the URL for the one with the matched package name
            // and starts only that one; if none matches, nothing is launched.
            for (int k = 0; k < j; k++) {
                ResolveInfo localResolveInfo = (ResolveInfo) localList.get(k);
                if (!localResolveInfo.activityInfo.packageName.equals("com.taobao.taobao"))
                    continue;
                intent.setPackage(localResolveInfo.activityInfo.packageName);
                this.webView.context.startActivity(intent);
                break;
            }
            // Returns false for this prefix whether or not an app was started, so the WebView also
            // loads the URL.
            b = false;
        } else {
            // openInWebView lets the WebView load the URL itself.
            if (acturl.openInWebView) {
                super.shouldOverrideUrlLoading(paramWebView, paramString);
                b = false;
            } else if (acturl.type == UrlActionType.ACTIONGROUP) {
                // value must be an integer string, or parseInt throws NumberFormatException. The
                // URL is still consumed, because b stays true.
                int actionIndex = Integer.parseInt(acturl.value);
                // The index is sent again as an "actionitems:" URL; e.g. value "2" becomes
                // "actionitems:2".
                ApiClient.handleUrl(this.webView.context, "actionitems:" + actionIndex);
            }

        }
        // For any other action type, the URL is left to what handleUrl did, and true keeps the
        // WebView from loading it.
        return b;
    }
}
