/*
 * Reads the page fields after the ApiResult super constructor. A missing Url gives an empty
 * string, and missing flags give false.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HTML mode page from the server: the web app's url, whether it has its buttons and whether
 * they float, and its splash icon.
 */
public final class HtmlModePage extends ApiResult {
    public String url;
    public boolean toolbarEnabled;
    public boolean floatingToolbar;
    public Config.Splash splash;

    public HtmlModePage(NameValueMap map) throws JSONException {
        super(map);
        url = map.optString("Url");
        toolbarEnabled = map.optBoolean("ToolbarEnabled");
        floatingToolbar = map.optBoolean("FloatingToolbar");
        JSONObject node = map.optJSONObject("Splash");
        // A missing or non-object Splash leaves splash null, so callers must check it before use.
        splash = node == null ? null : new Config.Splash(node);
    }
}
