/*
 * WebViewClient for the content page that routes each requested URL through ApiClient.handleUrl
 * and keeps the view's own back and forward history stacks. The openInWebView flag from handleUrl
 * is stored on the view as IsOrgURL, and doUpdateVisitedHistory later uses it to decide whether a
 * page is recorded. A reload result refills url and NavID and restarts the view's loadContent task
 * on a new thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient
{
  private ContentShowInfo callback;
  final ContentShowView view;

  public ContentWebViewClient(ContentShowView paramContentShowView, ContentShowInfo paramContentData)
  {
    this.view = paramContentShowView;
    this.callback = paramContentData;
  }

  public final void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean)
  {
    // A reload of the current page leaves both stacks alone; any other visit clears the forward
    // stack.
    if (!paramBoolean)
    {
      this.view.historyforward.clear();
      // jump pages on the own server are not recorded
      if ((this.view.IsOrgURL) && ((paramString.indexOf("Jump.aspx?") < 0) || (!paramString.startsWith(AppConfig.getServerUrl(paramWebView.getContext(), "")))))
        this.view.historyback.push(new HistoryItem(paramString, false, true));
    }
  }

  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    ApiClient.log("AppDebug", "onPageFinished");
    paramWebView.getSettings().setBlockNetworkImage(false);
    paramWebView.getSettings().setLoadsImagesAutomatically(true);
    // The forward icon is dimmed only when the forward stack holds at most one entry and the
    // WebView cannot go forward; for example, size 1 with canGoForward false gives
    // webview_forward_off.
    if ((this.view.historyforward.size() <= 1) && (!this.view.webView.canGoForward()))
      this.view.forward.setImageResource(R.drawable.webview_forward_off);
    else
      this.view.forward.setImageResource(R.drawable.webview_forward);
    super.onPageFinished(paramWebView, paramString);
  }

  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    ApiClient.log("AppDebug", "onPageStarted:" + paramString);
  }

  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // The error description is handed to PageErrorNotifier on the view's handler rather than used
    // here.
    this.view.mHandler.post(new PageErrorNotifier(this, paramString1));
  }

  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // A page with a certificate error is not loaded, because cancel() stops the request.
    paramSslErrorHandler.cancel();
  }

  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    UrlAction localUrlAction = ApiClient.handleUrl(this.view.context, paramString);
    this.view.IsOrgURL = localUrlAction.openInWebView;
    if (localUrlAction.reload)
    {
      // An empty url or navId leaves the view's previous value in place, while the page number is
      // always reset to 1.
      if (!localUrlAction.url.equals(""))
        this.view.url = localUrlAction.url;
      if (!localUrlAction.navId.equals(""))
        this.view.NavID = localUrlAction.navId;
      this.view.CurrentPage = 1;
      new Thread(this.view.loadContent).start();
      this.view.mHandler.post(new HistoryUpdateTask(this));
    }
    else if (localUrlAction.type == UrlActionType.ACTION)
    {
      // The value is an index into the callback's actions; an index at or past the end is ignored,
      // and the URL still counts as handled.
      if (this.callback.actions.size() > Integer.parseInt(localUrlAction.value))
      {
        ActionItem localActionItem = (ActionItem)this.callback.actions.get(Integer.parseInt(localUrlAction.value));
        ActionHandler.handle(this.view.context, localActionItem, null);
      }
    }
    else
    {
      if (localUrlAction.openInWebView)
      {
        super.shouldOverrideUrlLoading(paramWebView, paramString);
        // Only this branch returns false and lets the WebView load the URL itself; every other
        // path returns true.
        return false;
      }
      if (localUrlAction.type == UrlActionType.ACTIONGROUP)
      {
        int i = Integer.parseInt(localUrlAction.value);
        ApiClient.handleUrl(this.view.context, "actionitems:" + i);
        return true;
      }
    }
    return true;
  }
}
