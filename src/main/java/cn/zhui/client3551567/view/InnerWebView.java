/*
 * Sets up a full-size WebView in code with JavaScript, the in-app client and chrome client, and a
 * download listener that asks first, and then loads the given address. historyback is shared with
 * those helpers. The back key handler here steps back through it, and the activity result listener
 * delivers a picked file to mUploadMessage.
 */
package cn.zhui.client3551567.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Stack;

import cn.zhui.client3551567.BaseActivity;
import unnamed.DownloadPromptListener;
import unnamed.HistoryItem;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebViewClient;

/**
 * The in-app browser: a web page in a WebView, with app links run through handleUrl, downloads
 * after asking, file inputs, alerts and load errors. Back goes to the page before while there is one.
 */
public class InnerWebView extends FrameLayout {
    public BaseActivity context;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Stack<HistoryItem> historyback = new Stack<>();
    public String OrgTitle = "";
    public ValueCallback mUploadMessage;

    public InnerWebView(BaseActivity activity, String url) {
        super(activity);
        context = activity;
        final WebView webView = new WebView(activity);
        addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InnerWebViewClient(this));
        webView.setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
        webView.setDownloadListener(new DownloadPromptListener(this));
        // The page before goes onto the history again as it loads.
        webView.setOnKeyListener((v, keyCode, event) -> {
            // Back is left to the host unless there are two entries: the current page and one
            // before it.
            if (keyCode != KeyEvent.KEYCODE_BACK || historyback.size() < 2) {
                return false;
            }
            // Both key down and key up are consumed, but the step back happens only once, on key
            // up.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // Drops the current page before taking the address of the one below it.
                historyback.pop();
                webView.loadUrl(historyback.pop().url);
            }
            return true;
        });
        activity.activityResultListener = (requestCode, resultCode, data) -> {
            // Request code 1 marks the file chooser; a cancel or missing data sends null, and the
            // callback is then cleared.
            if (requestCode == 1 && mUploadMessage != null) {
                mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
                mUploadMessage = null;
            }
        };
        webView.loadUrl(url);
    }
}
