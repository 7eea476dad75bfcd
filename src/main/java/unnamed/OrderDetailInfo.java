/*
 * Parses an order's detail reply: Items become OrderItem rows, the Info and Amounts arrays become
 * Texts, and Actions go through ActionItem.list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's detail: its rows (the products, then the summary), the summary's texts, info (order,
 * status, address) and amounts, and the order's actions, the second of which pays it.
 */
public final class OrderDetailInfo extends ApiResult {
    public ArrayList items = new ArrayList();
    public Texts amounts;
    public Texts info;
    public ArrayList actions;

    public OrderDetailInfo(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Items");
        // A missing Items array leaves items empty, while a row that is not an object makes
        // getJSONObject throw JSONException.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            items.add(new OrderItem(rows.getJSONObject(i)));
        }
        // Both Texts are always built, so info and amounts are never null even when their arrays
        // are missing.
        info = new Texts(map.optJSONArray("Info"));
        amounts = new Texts(map.optJSONArray("Amounts"));
        actions = ActionItem.list(map.optJSONArray("Actions"));
    }

    /** Up to three lines of text, "" for those not given. */
    public static final class Texts implements Serializable {
        public String first;
        public String second;
        public String third;

        Texts(JSONArray lines) {
            // A missing array becomes an empty one, so every slot gets "", and lines after the
            // third are ignored. For example, ["a","b"] gives "a", "b" and "".
            lines = lines == null ? new JSONArray() : lines;
            first = lines.optString(0);
            second = lines.optString(1);
            third = lines.optString(2);
        }
    }
}
