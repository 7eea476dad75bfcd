/*
 * Parses a shake reply on top of ApiResult; item stays null when the Item key is absent, so
 * callers must check it.
 */
package unnamed;

import org.json.JSONException;

/**
 * The reply to a shake: the item that the shake got.
 */
public final class ShakeResult extends ApiResult {
    public ShopItem item;

    public ShakeResult(NameValueMap map) throws JSONException {
        super(map);
        item = map.has("Item") ? new ShopItem(map.getJSONObject("Item")) : null;
    }
}
