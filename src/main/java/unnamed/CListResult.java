/*
 * Parses a list page reply: the status through ApiResult, then Header, Shops and Categories, then
 * paging, which PageInfo reads from the same map.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of a server list: its shops, or else its categories, with the list's header and paging.
 */
public final class CListResult extends ApiResult {
    public ListHeader header;
    public ArrayList shops = new ArrayList();
    public ArrayList categories = new ArrayList();
    public PageInfo paging;

    public CListResult(NameValueMap map) throws JSONException {
        super(map);
        JSONObject head = map.optJSONObject("Header");
        // A missing Header still yields a ListHeader built from an empty object, so header is
        // never null.
        header = new ListHeader(head == null ? new JSONObject() : head);
        JSONArray rows = map.optJSONArray("Shops");
        // An absent array leaves the list empty; getJSONObject throws JSONException if an element
        // is not an object.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            shops.add(new ShopItem(rows.getJSONObject(i)));
        }
        rows = map.optJSONArray("Categories");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            categories.add(new CategoryItem(rows.getJSONObject(i)));
        }
        paging = PageInfo.of(map);
    }
}
