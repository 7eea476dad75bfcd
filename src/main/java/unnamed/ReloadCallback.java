/*
 * Refresh callback that reloads the content view's WebView through WebView.reload, which loads the
 * current page again.
 */
package unnamed;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 重新加载网页
 */
public final class ReloadCallback implements RefreshCallback {
    private ContentShowView view;

    public ReloadCallback(ContentShowView contentShowView) {
        this.view = contentShowView;
    }

    @Override
    public final void onRefresh() {
        this.view.webView.reload();
    }
}
