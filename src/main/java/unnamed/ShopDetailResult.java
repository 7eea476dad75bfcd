/*
 * Builds ShopInfo from the whole reply map, not from a nested node, and only when the status
 * reports success.
 */
package unnamed;

import org.json.JSONException;

/**
 * The detail of a shop near the device; shop is null when the server refuses.
 */
public final class ShopDetailResult extends ApiResult {
    public ShopInfo shop;

    public ShopDetailResult(NameValueMap map) throws JSONException {
        super(map);
        shop = status.success ? new ShopInfo(map) : null;
    }
}
