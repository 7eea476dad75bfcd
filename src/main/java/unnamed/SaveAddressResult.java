package unnamed;

import org.json.JSONException;

/**
 * The reply to a new address: a is the id that the server gave it.
 */
public final class SaveAddressResult extends ApiResult {
    public int a;

    public SaveAddressResult(NameValueMap map) throws JSONException {
        super(map);
        a = map.optInt("ID");
    }
}
