/*
 * Parses a list reply: each object in Items becomes a PersonalCenterItem, and the paging comes
 * from PageInfo.of on the same map.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of a product list, with its paging.
 */
public final class MListResult extends ApiResult {
    public ArrayList items = new ArrayList();
    public PageInfo paging;

    public MListResult(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Items");
        // A missing Items array leaves items empty, while a row that is not an object makes
        // getJSONObject throw JSONException out of the constructor.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            items.add(new PersonalCenterItem(rows.getJSONObject(i)));
        }
        paging = PageInfo.of(map);
    }
}
