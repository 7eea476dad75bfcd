/*
 * Parses a reply's Receivers array into ReceiverInfo objects after ApiResult reads the common
 * part.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The user's receiver addresses.
 */
public final class AddressListResult extends ApiResult {
    public ArrayList addresses = new ArrayList();

    public AddressListResult(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Receivers");
        // A missing array leaves the list empty, and an entry that is not an object throws
        // JSONException.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            addresses.add(new ReceiverInfo(rows.getJSONObject(i)));
        }
    }
}
