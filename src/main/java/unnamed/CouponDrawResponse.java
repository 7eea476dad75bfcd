/*
 * ApiResult reads the status; message takes the reply's Message whatever the outcome.
 */
package unnamed;

import org.json.JSONException;

/**
 * The reply to a coupon code: on success, the text that tells what was claimed.
 */
public final class CouponDrawResponse extends ApiResult {
    public String message;

    public CouponDrawResponse(NameValueMap map) throws JSONException {
        super(map);
        message = map.optString("Message");
    }
}
