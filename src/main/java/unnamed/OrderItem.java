/*
 * One JSON node shape serves both an order in the list and a row of an order's detail, and the
 * keys that do not apply are simply left at their defaults. Detail wraps the order's rows as
 * PersonalCenterItem entries.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order of the user: its title, its TID, the rows of its detail, and in the order list its count
 * of pieces and its amount (price). Or a row of an order's detail page: a product (its name, the
 * action that opens it, count, price, image, spec, tag and buttons), or with no action the summary.
 */
public final class OrderItem implements Serializable {
    public String title;
    public Detail detail;
    public int id;
    public String name;
    public ActionItem action;
    public int count;
    public PriceInfo price;
    public String imageUrl;
    public String spec;
    public String tag;
    public ArrayList actions;

    public OrderItem(JSONObject node) {
        title = node.optString("Title");
        // Detail is always created; when the node has no Detail object it passes null, and Detail
        // then gives PersonalCenterItem.list a null array.
        detail = new Detail(node.optJSONObject("Detail"));
        // Read from the key "TID" with optInt, so it is 0 when missing.
        id = node.optInt("TID");
        name = node.optString("Name");
        // Null only when the key is absent, which marks the summary row. If the key holds JSON
        // null, has is still true and optJSONObject gives null to the constructor.
        action = node.has("Action") ? new ActionItem(node.optJSONObject("Action")) : null;
        count = node.optInt("Count");
        // optDouble with a default of 0 covers a missing Price and one that is not a number.
        price = new PriceInfo(node.optDouble("Price", 0));
        imageUrl = node.optString("ImageUrl");
        spec = node.optString("Spec");
        tag = node.optString("Tag");
        actions = ActionItem.list(node.optJSONArray("Actions"));
    }

    /** The order's rows; the first one's action opens the order. */
    public static final class Detail implements Serializable {
        public ArrayList items;

        Detail(JSONObject node) {
            // A null node means null is passed to PersonalCenterItem.list.
            items = PersonalCenterItem.list(node == null ? null : node.optJSONArray("Items"));
        }
    }
}
