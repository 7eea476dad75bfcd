/*
 * Mirrors HtmlModeBackClickListener. It reaches the activity's WebView through the init runnable's
 * holder and calls goForward on every click.
 */
package unnamed;

import android.view.View;

/**
 * Goes forward in the page's history.
 */
final class HtmlModeForwardClickListener implements View.OnClickListener {
    private final HtmlModeInitRunnable owner;

    HtmlModeForwardClickListener(HtmlModeInitRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        owner.holder.activity.webView.goForward();
    }
}
