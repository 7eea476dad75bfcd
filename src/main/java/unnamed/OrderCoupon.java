/*
 * Reads one offer from a JSON node and builds lists of them. Its condition and reward are wrapped
 * as AmountValue, and its added price comes from the same node as OrderAmountInfo.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A coupon, promotion or delivery option that the server offers for an order or a shop group of the
 * cart. Type 1 takes the reward off once the condition is reached, type 3 takes it off, type 0 takes
 * nothing off; an option with flag 0 clears the group's choice, and its priceInfo is what it adds.
 */
public final class OrderCoupon {
    public int type;
    public int id;
    public int flag;
    public boolean selected;
    public AmountValue condition;
    public AmountValue reward;
    public OrderAmountInfo priceInfo;

    public OrderCoupon(JSONObject node) {
        // type, id and flag come from optInt, so a missing key gives 0, which counts as type 0 or
        // flag 0.
        type = node.optInt("Type");
        id = node.optInt("ID");
        flag = node.optInt("Flag");
        // optBoolean gives false when Selected is missing.
        selected = node.optBoolean("Selected");
        condition = new AmountValue(node.optString("Condition"));
        reward = new AmountValue(node.optString("Reward"));
        // Built from the whole offer node, not from a child node, so the price keys sit next to
        // Type and ID.
        priceInfo = new OrderAmountInfo(node);
    }

    /** The offers of a JSON array; none when the array is missing. */
    public static ArrayList list(JSONArray array) {
        // A missing array gives an empty list, and each element has to be an object, because
        // optJSONObject gives null for anything else.
        ArrayList items = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new OrderCoupon(array.optJSONObject(i)));
        }
        return items;
    }
}
