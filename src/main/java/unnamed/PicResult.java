/*
 * Reads the server's id for an uploaded picture; a missing PicID becomes an empty string.
 */
package unnamed;

import org.json.JSONException;

/**
 * The reply to an uploaded picture: the id that the server gave it.
 */
public final class PicResult extends ApiResult {
    public String picId;

    public PicResult(NameValueMap map) throws JSONException {
        super(map);
        picId = map.optString("PicID");
    }
}
