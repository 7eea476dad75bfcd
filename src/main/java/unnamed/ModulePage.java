/*
 * Parses a module page reply into its status, title, HTML and native layout data; the page is
 * Serializable, so it can be passed whole.
 */
package unnamed;

import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page from the server: HTML when html is not empty, otherwise a native page of its
 * actions on its background colour and image.
 */
public final class ModulePage implements Serializable {
    public LoadResult result;
    public String title;
    public String html;
    public int backgroundColor;
    public String backgroundImage;
    public ArrayList actions;

    public ModulePage(NameValueMap map) throws JSONException {
        // getObject returns null when StatusInfo is missing or JSON null, and that null goes
        // straight to LoadResult.
        result = new LoadResult(map.getObject("StatusInfo"));
        title = map.optString("Title");
        html = map.optString("Html");
        // Read as a long and cast to int, so a colour sent as an unsigned 32-bit number keeps its
        // bits. For example, 4294967295 becomes -1.
        backgroundColor = (int) map.optLong("BackgroundColor");
        backgroundImage = map.optString("BackgroundImage");
        actions = ActionItem.list(map.optJSONArray("Actions"));
    }
}
