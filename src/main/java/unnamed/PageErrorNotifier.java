/*
 * Shows a page-load failure as a long toast with the WebView's error text. Either WebView client
 * can build it, and only the host context and the description are kept for the later run.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.zhui.client3551567.R;

/**
 * A web page failed to load: a toast with the WebView's description of the error.
 */
final class PageErrorNotifier implements Runnable {
    private final Context context;
    private final String description;

    PageErrorNotifier(ContentWebViewClient client, String description) {
        this.context = client.view.context;
        this.description = description;
    }

    PageErrorNotifier(InnerWebViewClient client, String description) {
        this.context = client.webView.context;
        this.description = description;
    }

    /**
     * The toast text is the load-failure string, a colon and a space, then the description.
     */
    public final void run() {
        Toast.makeText(context, context.getString(R.string.alert_load_resource_str) + ": " + description, Toast.LENGTH_LONG).show();
    }
}
