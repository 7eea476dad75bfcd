/*
 * Shows a page's JavaScript alert as a native dialog over the current activity, instead of the
 * WebView's own prompt. The WebChromeClient passed in is handed to the superclass.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3551567.MyApplication;
import cn.zhui.client3551567.MyWebChromeClient;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAroundDetailView;

public final class AlertChromeClient extends MyWebChromeClient {
	public AlertChromeClient(WeShopAroundDetailView parent,
			WebChromeClient upper) {
		super(upper);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				MyApplication.currentActivity).setTitle(R.string.errortip).setMessage(message)
				.setNegativeButton(R.string.close, new AlertCancelListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// Cancelling at once lets the script's alert() return without waiting for the user to
		// close the dialog. Returning true tells the WebView that the alert is handled.
		result.cancel();
		return true;
	}
}
