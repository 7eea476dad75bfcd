/*
 * Parses a product row from its JSON node; a static helper turns a whole JSON array into rows.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product row: its images (the first one shows, "" for none), its title (HTML), its price (null
 * for none) and the action that a tap runs.
 */
public class PersonalCenterItem implements Serializable {
    public ArrayList images = new ArrayList();
    public String title;
    public PriceInfo price;
    public ActionItem action;

    public PersonalCenterItem(JSONObject node) {
        JSONArray urls = node.optJSONArray("Images");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            images.add(urls.optString(i));
        }
        // An empty string is added when there are no images, so that images.get(0) always exists.
        if (images.isEmpty()) {
            images.add("");
        }
        title = node.optString("Title");
        // A Price that is present but not numeric reads as NaN through optDouble.
        price = node.has("Price") ? new PriceInfo(node.optDouble("Price")) : null;
        // A missing Action gets an empty ActionItem, so action is never null.
        action = node.has("Action") ? new ActionItem(node.optJSONObject("Action")) : new ActionItem();
    }

    /** The rows of a JSON array; none when the array is missing. */
    public static ArrayList list(JSONArray array) {
        ArrayList items = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new PersonalCenterItem(array.optJSONObject(i)));
        }
        return items;
    }
}
