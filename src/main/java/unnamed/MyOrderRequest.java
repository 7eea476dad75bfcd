/*
 * Parses an order-list reply: each object in Orders becomes an OrderItem, and the paging comes
 * from PageInfo.of.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of the user's orders, with its paging.
 */
public final class MyOrderRequest extends ApiResult {
    public ArrayList orders = new ArrayList();
    public PageInfo page;

    public MyOrderRequest(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Orders");
        // A missing Orders array leaves orders empty, while a row that is not an object makes
        // getJSONObject throw JSONException.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            orders.add(new OrderItem(rows.getJSONObject(i)));
        }
        page = PageInfo.of(map);
    }
}
