/*
 * Parses a reply's StatusInfo object into status; typed replies call this constructor first, then
 * read their own keys from the same map.
 */
package unnamed;

import org.json.JSONException;

import java.io.Serializable;

/**
 * A reply with only its status. Typed replies extend it and read their own fields.
 */
public class ApiResult implements Serializable {
    public LoadResult status;

    public ApiResult(NameValueMap map) throws JSONException {
        status = new LoadResult(map.getObject("StatusInfo"));
    }
}
