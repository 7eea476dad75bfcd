/*
 * Reads a payment reply's channel data and check key after the common result fields.
 */
package unnamed;

import org.json.JSONException;

/**
 * The server's payment for a channel: data is what the channel takes (an order string, a trade
 * number, a page or the UMS fields), payParams the key that checks the channel's answer.
 */
public final class PayResponse extends ApiResult {
    public String data;
    public String payParams;

    public PayResponse(NameValueMap map) throws JSONException {
        super(map);
        // A missing Data gives null, while a missing PayParams reads as an empty string.
        data = map.optString("Data", null);
        payParams = map.optString("PayParams");
    }
}
