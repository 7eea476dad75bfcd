/*
 * Reaches the HTML mode activity's WebView through the owning init runnable's holder and calls
 * goBack on every click.
 */
package unnamed;

import android.view.View;

/**
 * Goes back in the page's history.
 */
final class HtmlModeBackClickListener implements View.OnClickListener {
    private final HtmlModeInitRunnable owner;

    HtmlModeBackClickListener(HtmlModeInitRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        owner.holder.activity.webView.goBack();
    }
}
