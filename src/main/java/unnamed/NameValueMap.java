/*
 * A JSONObject built straight from reply text; the constructor throws JSONException when the text
 * is not a JSON object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parsed JSON reply. Typed replies read their fields from it.
 */
public class NameValueMap extends JSONObject {
    public NameValueMap(String json) throws JSONException {
        super(json);
    }

    /** The node under the key as JSON text, or null when there is none. */
    public String getObject(String key) {
        // isNull is true both for a missing key and for JSON null, so both give null; any other
        // value comes back as text through optString.
        return isNull(key) ? null : optString(key);
    }
}
