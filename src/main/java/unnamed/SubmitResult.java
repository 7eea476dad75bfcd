/*
 * Parses the order preview reply. The two Discount blocks are never null, since a missing node
 * becomes an empty object. The reply also gives the lists of CartEntry and OrderAmountInfo lines,
 * the coupon list from OrderCoupon.list, the scalar values, and two ActionItems that stay null
 * when their keys are absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's order for a SKU and count: its lines, amounts and coupons, the discounts of the
 * coupon picked and of the shop's promotion, the total before them, the count, which the page may
 * change, and the action that submits it, and the one that picks its address.
 */
public final class SubmitResult extends ApiResult {
    public Discount couponResult;
    public Discount promotionResult;
    public ArrayList items = new ArrayList();
    public ArrayList amounts = new ArrayList();
    public ArrayList coupons;
    public double total;
    /**
     * Public and not final, so the page can change the count after parsing.
     */
    public int buyCount;
    public String address;
    public ActionItem submitAction;
    public ActionItem addressAction;

    public SubmitResult(NameValueMap map) throws JSONException {
        super(map);
        couponResult = new Discount(map.optJSONObject("CouponResult"));
        promotionResult = new Discount(map.optJSONObject("PromotionResult"));
        JSONArray lines = map.optJSONArray("Items");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            // Each line gets 0 and an empty string as its extra arguments. An entry that is not an
            // object throws JSONException.
            items.add(new CartEntry(lines.getJSONObject(i), 0, ""));
        }
        JSONArray rows = map.optJSONArray("Amounts");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            amounts.add(new OrderAmountInfo(rows.getJSONObject(i)));
        }
        coupons = OrderCoupon.list(map.optJSONArray("Coupons"));
        // optDouble gives NaN, not 0, when Total is missing.
        total = map.optDouble("Total");
        buyCount = map.optInt("BuyCount");
        address = map.optString("Address");
        submitAction = map.has("SubmitAction") ? new ActionItem(map.getJSONObject("SubmitAction")) : null;
        addressAction = map.has("AddressAction") ? new ActionItem(map.getJSONObject("AddressAction")) : null;
    }

    /** How many coupons the order may take, and the value taken off by the coupon or the promotion. */
    public static final class Discount {
        public int count;
        public AmountValue coupon;
        public AmountValue promotion;

        Discount(JSONObject node) {
            node = node == null ? new JSONObject() : node;
            count = node.optInt("Count");
            // Coupon and Promotion are read as strings, empty when absent, and handed to
            // AmountValue.
            coupon = new AmountValue(node.optString("Coupon"));
            promotion = new AmountValue(node.optString("Promotion"));
        }
    }
}
