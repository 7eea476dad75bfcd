/*
 * Holds one cart or checkout row. The group constructor sets only groupId and leaves name null.
 * The JSON constructor fills a product from Name, Price, Count, Unit and ImageUrl, and takes its
 * group and shop name from the caller.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A row of the cart or of the checkout: a product with its price and count, or, with no name, the
 * summary of the shop group groupId (its amount, count, discount and total, its tag and stock notes).
 */
public final class CartEntry {
    public String name;
    public double price;
    public int count;
    public String unit = "";
    public String imageUrl = "";
    public String shopName = "";
    public int groupId;
    public String amountText = "";
    public String discountText = "";
    public AmountValue total;
    public boolean hasCoupon;
    public int tagState;
    public String tagText = "";
    public int stockState;
    public String stockText = "";

    public CartEntry(int groupId) {
        this.groupId = groupId;
    }

    /** A product of the server's group. */
    public CartEntry(JSONObject node, int groupId, String shopName) {
        this(groupId);
        name = node.optString("Name");
        // optDouble returns NaN when Price is missing, and optInt returns 0 when Count is missing.
        price = node.optDouble("Price");
        count = node.optInt("Count");
        unit = node.optString("Unit");
        imageUrl = node.optString("ImageUrl");
        this.shopName = shopName;
    }
}
