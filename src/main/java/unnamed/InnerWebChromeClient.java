/*
 * Handles WebView requests that need native UI. File pickers are started from the hosting
 * InnerWebView's activity, while JavaScript alerts and geolocation prompts are shown as dialogs on
 * MyApplication.currentActivity. Each picker stores the page's ValueCallback in the view's
 * mUploadMessage, and the activity answers it when the result with request code 1 returns. The
 * two- and three-argument forms accept images only, and the one-argument form accepts any type.
 * The dialogs are built on the current activity, so one must be in the foreground when the page
 * calls them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.MyWebChromeClient;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.InnerWebView;

/**
 * 处理文件选择、网页弹窗和地理位置权限
 */
public final class InnerWebChromeClient extends MyWebChromeClient {
    /**
     * The view whose context launches the pickers and whose mUploadMessage field carries the
     * callback until the activity delivers the picked content.
     */
    private InnerWebView webView;

    /**
     * Wraps another WebChromeClient through the parent class. The InnerWebView holds the pending
     * upload callback and the activity that gets the picker result.
     */
    public InnerWebChromeClient(InnerWebView paramInnerWebView, WebChromeClient paramWebChromeClient) {
        super(paramWebChromeClient);
        this.webView = paramInnerWebView;
    }

    /**
     * This form always replaces any pending callback and offers images only. The accept type and
     * capture strings are ignored. The result comes back to the activity with request code 1.
     */
    @Override
    @TargetApi(7)
    public final void openFileChooser(ValueCallback paramValueCallback, String paramString1, String paramString2) {
        this.webView.mUploadMessage = paramValueCallback;
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks only for content that can be opened as a
        // stream. createChooser shows the picker every time instead of a remembered default app.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        this.webView.context.startActivityForResult(Intent.createChooser(intent, this.webView.context.getString(R.string.photo_chooser)), 1);
    }

    /**
     * This form works the same as the three-argument one: images only, and any pending callback is
     * overwritten.
     */
    @Override
    @TargetApi(7)
    public final void openFileChooser(ValueCallback paramValueCallback, String paramString) {
        this.webView.mUploadMessage = paramValueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        this.webView.context.startActivityForResult(Intent.createChooser(intent, this.webView.context.getString(R.string.photo_chooser)), 1);
    }

    /**
     * This form accepts any file type, but does nothing while a callback is pending. The callback
     * must be cleared after the result is delivered, or later picks are ignored.
     */
    @Override
    public final void openFileChooser(ValueCallback paramValueCallback) {
        if (this.webView.mUploadMessage == null) {
            this.webView.mUploadMessage = paramValueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            this.webView.context.startActivityForResult(Intent.createChooser(intent, this.webView.context.getString(R.string.file_chooser)), 1);
        }
    }

    // 覆盖默认的window.alert展示界面
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The dialog is built on the current activity, not on the WebView's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.notice_default).setMessage(message).setNegativeButton(R.string.close, new AlertCancelListener(this));
        // Cancelable, so Back also closes the alert, and nothing here waits for the dialog's
        // result.
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // The JS result is cancelled at once, so the page's alert call returns before the user
        // closes the dialog. Returning true stops the default alert.
        result.cancel();
        return true;
    };

    // 设置网页访问地理位置
    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Every way out of the dialog answers the callback exactly once. The last argument false
        // means the choice is not retained.
        new AlertDialog.Builder(MyApplication.currentActivity)
                .setTitle(R.string.notice_default)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton(R.string.t_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The middle argument is the grant: true only for this button, and false
                        // for both the cancel button and a cancelled dialog.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(R.string.t_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back and other cancels go through onCancel instead of the negative
                        // button, so this branch denies too and the page's request never stays
                        // unanswered.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }
}
