/*
 * Web chrome client for the content view that answers page file-upload requests and JavaScript
 * alerts. Each openFileChooser form stores the page's ValueCallback in the content view's
 * mUploadMessage and starts a system chooser with request code 1. The two- and three-argument
 * forms ask for images, and the one-argument form asks for any type. Alerts become a
 * non-cancelable dialog on the current activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.MyWebChromeClient;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ContentShowView;

public final class ContentChromeClient extends MyWebChromeClient {
    private ContentShowView contentView;

    public ContentChromeClient(ContentShowView contentShowView, WebChromeClient client) {
        super(client);
        this.contentView = contentShowView;
    }

    @Override
    public final void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
        contentView.mUploadMessage = valueCallback;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.contentView.context.startActivityForResult(Intent.createChooser(i, this.contentView.context.getString(R.string.photo_chooser)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback valueCallback, String acceptType) {
        this.contentView.mUploadMessage = valueCallback;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        this.contentView.context.startActivityForResult(Intent.createChooser(i, this.contentView.context.getString(R.string.photo_chooser)), 1);
    }

    @Override
    public final void openFileChooser(ValueCallback valueCallback) {
        // Only this form checks for a pending callback: while mUploadMessage is set, a new request
        // starts no chooser.
        if (this.contentView.mUploadMessage == null) {
            this.contentView.mUploadMessage = valueCallback;
            Intent i = new Intent("android.intent.action.GET_CONTENT");
            i.addCategory("android.intent.category.OPENABLE");
            i.setType("*/*");
            this.contentView.context.startActivityForResult(Intent.createChooser(i, this.contentView.context.getString(R.string.file_chooser)), 1);
        }
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog is built on MyApplication.currentActivity, not on the content view's context,
        // with the errortip title and a close button.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.errortip).setMessage(message).setNegativeButton(R.string.close, new AlertCancelListener(this));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // The JsResult is cancelled at once, before the user closes the dialog, so the page does
        // not wait on it; returning true stops WebView from showing its own alert.
        result.cancel();
        return true;
    }
}
