/*
 * Loads the article view's content in the background. It reads the NoOptimize and NightMode
 * preferences, fetches the page through ApiClient.getContentShow using the view's action, page and
 * refresh state, and stores the result in contentshowInfo. On success it posts
 * ContentLoadedRunnable to the view's handler. On an unsuccessful result it hands the LoadResult
 * to GetActionDialog, and on an exception it posts ContentLoadErrorRunnable. The menu listeners
 * start it with new Thread.
 */
package unnamed;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 加载文章内容
 */
public final class ContentLoadTask implements Runnable {//文章显示
    final ContentShowView view;

    public ContentLoadTask(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public void run() {
        try {
            // The loading flag skips overlapping runs. It is cleared on success, on exception, and
            // by GetActionDialog when the status is unsuccessful.
            if (!this.view.loading) {
                ApiClient.log("ZhuiDebug", "screenwidth" + this.view.screenwidth + ":");
                this.view.loading = true;
                if (this.view.CurrentPage == 1) {
                    // Page 1 starts a new HTML buffer; later pages keep the existing one.
                    this.view.webcontent = new StringBuilder();
                }
                int NoOptimize = this.view.prefs.getInt("NoOptimize", 0);
                this.view.NightMode = this.view.prefs.getBoolean("NightMode", false);
                this.view.contentshowInfo = ApiClient.getContentShow(this.view.context, this.view.actionItem.actionType, this.view.actionItem.actionId, this.view.url, this.view.actionItem.actionParam, this.view.CurrentPage, NoOptimize, this.view.NavID, this.view.Refresh, this.view.screenwidth, this.view.actionItem, this.view.Refresh == "1");
                // Refresh is reset after one use, so only the load right after a refresh request
                // carries it.
                this.view.Refresh = "0";

                // The progress dialog is dismissed before the result is checked, so it closes on
                // both success and failure.
                this.view.progressDialog.dismiss();
                ApiClient.log("ZhuiDebug", "EndLoadingHtml");
                if (!this.view.contentshowInfo.result.success) {
                    this.view.progressDialog.dismiss();
                    LoadResult result = this.view.contentshowInfo.result;
                    this.view.GetActionDialog(this.view.context, result);
                } else {
                    // UI work goes through mHandler because this runs on a worker thread.
                    this.view.mHandler.post(new ContentLoadedRunnable(this));
                    this.view.loading = false;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.view.loading = false;
            this.view.progressDialog.dismiss();
            this.view.mHandler.post(new ContentLoadErrorRunnable(this, exception));
        }
    }

}
