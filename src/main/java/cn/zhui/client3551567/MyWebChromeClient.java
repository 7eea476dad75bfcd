/*
 * Forwards page progress to the wrapped client. It turns the newer array-based file chooser call
 * into calls to the older single-uri openFileChooser overloads, which do nothing here. A subclass
 * overrides those overloads and delivers the chosen file through the callback it is given.
 */
package cn.zhui.client3551567;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's WebChromeClient: it wraps another client, which sees the page's progress, and takes a
 * page's file input through openFileChooser, which its subclasses answer.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final WebChromeClient client;

    public MyWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    /** An image input asks for a picture, any other for a file; the file picked comes back as the only entry. */
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Adapts a single Uri to the array form: null, such as when nothing is picked, passes on
        // as null, and any other uri becomes a one-entry array.
        ValueCallback<Uri> picked = uri -> callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
        String accept = params == null ? "" : TextUtils.join(",", params.getAcceptTypes());
        // The accept types are joined with commas, so image/png and text/plain give
        // "image/png,text/plain". Only a list whose first type starts with image takes the
        // three-argument overload.
        if (accept.startsWith("image")) {
            openFileChooser(picked, accept, "");
        } else {
            openFileChooser(picked);
        }
        // Returning true tells the WebView the answer will come through the callback.
        return true;
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    }

    public void openFileChooser(ValueCallback uploadMsg) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
        client.onProgressChanged(view, newProgress);
    }
}
