package unnamed;

/**
 * A link resolved by ApiClient.handleUrl: an action by its index, an action group by its id, or
 * a page that the WebView opens itself.
 */
public final class UrlAction {
    public UrlActionType type = UrlActionType.NONE;
    public String value = "";
    public boolean openInWebView;
}
