/*
 * A mutable result holder. Every field starts at NONE, an empty string or false, so unset parts
 * never read as null.
 */
package unnamed;

/**
 * A link resolved by ApiClient.handleUrl: an action by its index, an action group by its id, a
 * page that the WebView opens itself, or one of the server's content pages by its url and navId.
 */
public final class UrlAction {
    public UrlActionType type = UrlActionType.NONE;
    public String value = "";
    public boolean openInWebView;
    public boolean reload;
    public String url = "";
    public String navId = "";
}
