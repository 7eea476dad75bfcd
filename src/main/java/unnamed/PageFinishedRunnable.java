/*
 * Copies the page's stored title into the host activity's title bar once loading ends.
 */
package unnamed;

/**
 * The in-app browser finished a page: its title shows in the title bar.
 */
final class PageFinishedRunnable implements Runnable {
    private final InnerWebViewClient client;

    PageFinishedRunnable(InnerWebViewClient client) {
        this.client = client;
    }

    public final void run() {
        // An empty stored title leaves the bar's current title in place.
        if (!client.webView.OrgTitle.equals("")) {
            client.webView.context.setTitle(client.webView.OrgTitle);
        }
    }
}
