/*
 * Parses found items as PersonalCenterItem rows and reads the paging; page stays null when the
 * reply has no PageInfo.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of a shop's items that a search found, with its paging.
 */
public final class SearchItemsResult extends ApiResult {
    public ArrayList items = new ArrayList();
    public PageInfo page;

    public SearchItemsResult(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Items");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            // A non-object entry makes getJSONObject throw JSONException.
            items.add(new PersonalCenterItem(rows.getJSONObject(i)));
        }
        page = PageInfo.of(map);
    }
}
