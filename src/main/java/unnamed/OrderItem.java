package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order of the user: its summary and the rows of its detail.
 */
public final class OrderItem implements Serializable {
    public String title;
    public Detail detail;

    public OrderItem(JSONObject node) {
        title = node.optString("Title");
        detail = new Detail(node.optJSONObject("Detail"));
    }

    /** The order's rows; the first one's action opens the order. */
    public static final class Detail implements Serializable {
        public ArrayList items;

        Detail(JSONObject node) {
            items = PersonalCenterItem.list(node == null ? null : node.optJSONArray("Items"));
        }
    }
}
