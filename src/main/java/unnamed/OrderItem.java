package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order of the user: its title, its TID, the rows of its detail, and in the order list its count
 * of pieces e and its amount f. Or a row of an order's detail page: a product (name c, the action d
 * that opens it, count e, price f, image g, spec h, tag i, its buttons j), or with no d the summary.
 */
public final class OrderItem implements Serializable {
    public String title;
    public Detail detail;
    public int id;
    public String c;
    public ActionItem d;
    public int e;
    public PriceInfo f;
    public String g;
    public String h;
    public String i;
    public ArrayList j;

    public OrderItem(JSONObject node) {
        title = node.optString("Title");
        detail = new Detail(node.optJSONObject("Detail"));
        id = node.optInt("TID");
        c = node.optString("Name");
        d = node.has("Action") ? new ActionItem(node.optJSONObject("Action")) : null;
        e = node.optInt("Count");
        f = new PriceInfo(node.optDouble("Price", 0));
        g = node.optString("ImageUrl");
        h = node.optString("Spec");
        i = node.optString("Tag");
        j = ActionItem.list(node.optJSONArray("Actions"));
    }

    /** The order's rows; the first one's action opens the order. */
    public static final class Detail implements Serializable {
        public ArrayList items;

        Detail(JSONObject node) {
            items = PersonalCenterItem.list(node == null ? null : node.optJSONArray("Items"));
        }
    }
}
