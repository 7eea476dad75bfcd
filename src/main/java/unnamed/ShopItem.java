/*
 * Parses a shop or product node. The nested Detail always exists and always holds a MapItem, built
 * from an empty object when Detail or MapItem is absent, so callers can read detail.mapItem
 * without null checks.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop or a product of a list: its id, name and image, the actions that a tap on it runs, and
 * in its detail where it is on the map.
 */
public class ShopItem implements Serializable {
    public int id;
    public String title;
    public String imageUrl;
    /**
     * A raw list. Listeners cast its entries to ActionItem, and its first entry is what a tap
     * runs.
     */
    public ArrayList actions;
    public Detail detail;

    public ShopItem(JSONObject node) {
        id = node.optInt("ID");
        title = node.optString("Title");
        imageUrl = node.optString("ImageUrl");
        actions = ActionItem.list(node.optJSONArray("Actions"));
        detail = new Detail(node.optJSONObject("Detail"));
    }

    /** The shop's detail: its map item. */
    public static final class Detail implements Serializable {
        public MapItem mapItem;

        Detail(JSONObject node) {
            JSONObject map = node == null ? null : node.optJSONObject("MapItem");
            mapItem = new MapItem(map == null ? new JSONObject() : map);
        }
    }
}
