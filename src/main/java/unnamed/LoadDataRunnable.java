package unnamed;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 把生成的html载入webview
 */
public final class LoadDataRunnable implements Runnable {
    private ContentShowView view;

    public LoadDataRunnable(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final void run() {
        try {
            // Network images stay blocked until something clears the flag, such as
            // InnerWebViewClient.onPageFinished.
            this.view.webView.getSettings().setBlockNetworkImage(true);
            ApiClient.log("ZhuiDebug", "ReadyLoadData");
            // Uses an empty base URL and history URL. Any exception in this block is logged.
            this.view.webView.loadDataWithBaseURL("", this.view.getHtml(), "text/html", "utf-8", "");
            ApiClient.log("ZhuiDebug", "StartLoadData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
