/*
 * Extends MyWebChromeClient, built from a model client, to answer the WebView's file picks and
 * JavaScript alerts for the HTML mode page. Each file chooser stores the WebView's upload callback
 * on the activity, then opens a system chooser with request code 1. The activity's result handling
 * must match that code and use the stored callback to deliver the pick. Alerts become a native
 * dialog instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3551567.HtmlModeActivity;
import cn.zhui.client3551567.MyWebChromeClient;
import cn.zhui.client3551567.R;

final class HtmlModeChromeClient extends MyWebChromeClient {
	private HtmlModeInitRunnable owner;

	HtmlModeChromeClient(HtmlModeInitRunnable htmlModeInitRunnable,
			WebChromeClient modelClient) {
		super(modelClient);
		this.owner = htmlModeInitRunnable;
	}

	@Override
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
		HtmlModeActivity.setUploadCallback(this.owner.holder.activity, uploadMsg);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// Request code 1 is shared by all three forms, so the result cannot tell them apart.
		this.owner.holder.activity.startActivityForResult(Intent.createChooser(intent, this.owner.holder.activity.getString(R.string.photo_chooser)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		HtmlModeActivity.setUploadCallback(this.owner.holder.activity, uploadMsg);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		this.owner.holder.activity.startActivityForResult(Intent.createChooser(intent, this.owner.holder.activity.getString(R.string.photo_chooser)), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback uploadMsg) {
		// This form accepts any file type and is ignored while a callback is still pending.
		if (HtmlModeActivity.getUploadCallback(this.owner.holder.activity) == null){
			HtmlModeActivity.setUploadCallback(this.owner.holder.activity, uploadMsg);
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			this.owner.holder.activity.startActivityForResult(Intent.createChooser(intent, this.owner.holder.activity.getString(R.string.file_chooser)), 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView paramWebView, String paramString1,
			String paramString2, JsResult paramJsResult) {
		// The alert's message becomes the dialog text under the error title, with a single close
		// button; the WebView and URL arguments are not used.
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.owner.holder.activity).setTitle(R.string.errortip).setMessage(paramString2).setNegativeButton(R.string.close, new EmptyDialogClickListener(null));
		// Not cancelable, so only the close button ends the dialog.
		localBuilder.setCancelable(false);
		localBuilder.create();
		localBuilder.show();
		// The JsResult is cancelled at once so the page does not wait for the dialog; true marks
		// the alert as handled here.
		paramJsResult.cancel();
		return true;
	}
}
