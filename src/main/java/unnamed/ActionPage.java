/*
 * Reads an action page's title and rows from a server reply, on top of what ApiResult reads.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The page of an ActionView: its title and its rows, each a JSON node whose Type picks the row
 * (Input, CheckBox, Item, Image, or a button of its Actions).
 */
public final class ActionPage extends ApiResult {
    public String title;
    public transient JSONArray rows;

    public ActionPage(NameValueMap map) throws JSONException {
        super(map);
        title = map.optString("Title");
        // A missing Rows key gives an empty array, so rows is never null here.
        rows = map.has("Rows") ? map.getJSONArray("Rows") : new JSONArray();
    }
}
