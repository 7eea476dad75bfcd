/*
 * Reads the Paid flag of a payment-check reply after the common result fields; a missing key reads
 * as false.
 */
package unnamed;

import org.json.JSONException;

/** Whether the orders are paid, as the server knows. */
public final class PayCheckResult extends ApiResult {
    public boolean paid;

    public PayCheckResult(NameValueMap map) throws JSONException {
        super(map);
        paid = map.optBoolean("Paid");
    }
}
