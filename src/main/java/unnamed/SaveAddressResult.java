/*
 * Reads the new address's id from the reply; a missing ID reads as 0.
 */
package unnamed;

import org.json.JSONException;

/**
 * The reply to a new address: the id that the server gave it.
 */
public final class SaveAddressResult extends ApiResult {
    public int id;

    public SaveAddressResult(NameValueMap map) throws JSONException {
        super(map);
        id = map.optInt("ID");
    }
}
