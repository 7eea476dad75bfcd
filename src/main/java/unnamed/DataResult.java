/*
 * ApiResult reads the status; data is what NameValueMap.getObject returns for Data, the same
 * accessor that reads StatusInfo elsewhere.
 */
package unnamed;

import org.json.JSONException;

/**
 * A reply that carries one value, such as the day of a check-in; data is null when it has none.
 */
public final class DataResult extends ApiResult {
    public String data;

    public DataResult(NameValueMap map) throws JSONException {
        super(map);
        data = map.getObject("Data");
    }
}
