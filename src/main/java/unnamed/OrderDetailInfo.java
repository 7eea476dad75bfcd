package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's detail: its rows e (the products, then the summary), the summary's texts g (order,
 * status, address) and f (amounts), and the order's actions, the second of which pays it.
 */
public final class OrderDetailInfo extends ApiResult {
    public ArrayList e = new ArrayList();
    public Texts f;
    public Texts g;
    public ArrayList actions;

    public OrderDetailInfo(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Items");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            e.add(new OrderItem(rows.getJSONObject(i)));
        }
        g = new Texts(map.optJSONArray("Info"));
        f = new Texts(map.optJSONArray("Amounts"));
        actions = ActionItem.list(map.optJSONArray("Actions"));
    }

    /** Up to three lines of text, "" for those not given. */
    public static final class Texts implements Serializable {
        public String a;
        public String b;
        public String c;

        Texts(JSONArray lines) {
            lines = lines == null ? new JSONArray() : lines;
            a = lines.optString(0);
            b = lines.optString(1);
            c = lines.optString(2);
        }
    }
}
