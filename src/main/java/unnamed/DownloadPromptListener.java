/*
 * WebView download handler that asks before downloading. When a page starts a download, it shows a
 * confirmation dialog over MyApplication.currentActivity. OK passes the download URL to
 * OpenDownloadListener, and Cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.InnerWebView;

/**
 * webview下载文件的时候，弹出提示框
 */
public final class DownloadPromptListener implements DownloadListener {
    public DownloadPromptListener(InnerWebView innerWebView) {
    }

    @Override
    public final void onDownloadStart(final String url, String str2, String str3, String str4, long paramlong) {
        // Only the URL is kept; the user agent, content disposition, MIME type and length
        // arguments are ignored.
        new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.icon).setTitle(R.string.notice_default).setMessage(R.string.download_alert_info).setPositiveButton(R.string.t_ok, new OpenDownloadListener(this, url)).setNegativeButton(R.string.t_cancel, new DownloadCancelListener(this)).show();
    }
}
