/*
 * Reads the content view through the client's view field. It records the view's current url and
 * NavID as a reloadable, non-original history item.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ContentShowView;

/**
 * After a link reloads the content view with another page: that page goes onto the back history,
 * and there is nothing left to go forward to.
 */
final class HistoryUpdateTask implements Runnable {
    private final ContentWebViewClient client;

    HistoryUpdateTask(ContentWebViewClient client) {
        this.client = client;
    }

    public final void run() {
        ContentShowView view = client.view;
        HistoryItem item = new HistoryItem(view.url, true, false);
        item.navId = view.NavID;
        view.historyback.push(item);
        // Clearing the forward history and dimming the forward button go together, so the button
        // never looks enabled with nothing to go forward to.
        view.historyforward.clear();
        view.forward.setImageResource(R.drawable.webview_forward_off);
    }
}
