package cn.zhui.client3551567;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's web chrome client: a page's file input reaches openFileChooser, the form that the
 * app's clients override, and the picked Uri goes back to the page.
 */
public class MyWebChromeClient extends WebChromeClient {
    /** The client that this one stands in front of; the plain WebChromeClient's defaults serve. */
    public MyWebChromeClient(WebChromeClient client) {
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    /** Without a chooser the page gets no file. */
    public void openFileChooser(ValueCallback uploadMsg) {
        uploadMsg.onReceiveValue(null);
    }

    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> callback, FileChooserParams params) {
        openFileChooser((ValueCallback<Uri>) uri -> callback.onReceiveValue(uri == null ? null : new Uri[] { uri }),
                String.join(",", params.getAcceptTypes()), params.isCaptureEnabled() ? "camera" : "");
        return true;
    }
}
