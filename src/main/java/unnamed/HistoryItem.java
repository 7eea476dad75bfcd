/*
 * A plain record. reload and original are fixed at construction, while navId starts empty and is
 * set afterwards by the caller, as HistoryUpdateTask does.
 */
package unnamed;

/**
 * A page of a view's back or forward history: one of the server's pages, loaded again through its
 * url and navId, or an original web address that the WebView loads itself.
 */
public final class HistoryItem {
    public String url;
    public String navId = "";
    public boolean reload;
    public boolean original;

    public HistoryItem(String url, boolean reload, boolean original) {
        this.url = url;
        this.reload = reload;
        this.original = original;
    }
}
