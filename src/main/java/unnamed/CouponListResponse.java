/*
 * ApiResult reads the status, and Items and PromoItems each become CouponItem lists in server
 * order. A missing array leaves its list empty, and an entry that is not an object makes
 * getJSONObject throw and aborts the parse. PageInfo.of reads the paging from the same map.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of the user's coupons (or all of them), the promoted coupons shown after them, and the
 * paging.
 */
public final class CouponListResponse extends ApiResult {
    public ArrayList items = new ArrayList();
    public ArrayList promoItems = new ArrayList();
    public PageInfo pageInfo;

    public CouponListResponse(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Items");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            items.add(new CouponItem(rows.getJSONObject(i)));
        }
        rows = map.optJSONArray("PromoItems");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            promoItems.add(new CouponItem(rows.getJSONObject(i)));
        }
        pageInfo = PageInfo.of(map);
    }
}
