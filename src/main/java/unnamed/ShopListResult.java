/*
 * Parses one page of shops: paging through PageInfo.of, each Shops row into a ShopInfo, and the
 * Header into a ListHeader.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the shops near the device, with its paging and the header whose title the screen shows.
 */
public final class ShopListResult extends ApiResult {
    public PageInfo pageInfo;
    public java.util.ArrayList shops = new java.util.ArrayList();
    public ListHeader info;

    public ShopListResult(NameValueMap map) throws JSONException {
        super(map);
        pageInfo = PageInfo.of(map);
        JSONArray rows = map.optJSONArray("Shops");
        // A missing Shops array leaves shops empty. A row that is not an object makes
        // getJSONObject throw out of the constructor.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            shops.add(new ShopInfo(rows.getJSONObject(i)));
        }
        JSONObject head = map.optJSONObject("Header");
        // A missing Header still yields a ListHeader, so info is never null.
        info = new ListHeader(head == null ? new JSONObject() : head);
    }
}
