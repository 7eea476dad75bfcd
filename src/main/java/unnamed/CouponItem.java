/*
 * Builds a coupon from one JSON object of a coupon list. Scalar fields use opt accessors, so a
 * missing key gives 0, false or an empty string. The shop and usage are null when their node is
 * missing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One of the user's coupons. couponId is the offer's log id: non-zero while the coupon is offered
 * and waits to be accepted or rejected, 0 once it is held.
 */
public class CouponItem {
    public int type;
    /**
     * Read from LogID, not from a CouponID key.
     */
    public int couponId;
    public String title;
    public Named shop;
    public Named usage;
    /** True: valid from startDate to endDate ("yyyy-mm-dd"); false: without end. */
    public boolean isLongTerm;
    public String startDate;
    public String endDate;
    public int used;
    public int total;
    public String remark;
    public ActionItem action;

    public CouponItem(JSONObject node) {
        type = node.optInt("Type");
        couponId = node.optInt("LogID");
        title = node.optString("Title");
        shop = Named.of(node.optJSONObject("Shop"));
        usage = Named.of(node.optJSONObject("Usage"));
        // Taken from HasDateRange.
        isLongTerm = node.optBoolean("HasDateRange");
        startDate = node.optString("StartDate");
        endDate = node.optString("EndDate");
        used = node.optInt("Used");
        total = node.optInt("Total");
        remark = node.optString("Remark");
        // Action is null only when the key is absent. When Action holds something other than an
        // object, optJSONObject gives null and that null is passed to ActionItem.
        action = node.has("Action") ? new ActionItem(node.optJSONObject("Action")) : null;
    }

    /** The shop that gives the coupon, or where it may be used: a name. */
    public static final class Named {
        public String name;

        /**
         * Returns name as read, so a missing Name gives "" rather than null.
         */
        public String getName() {
            return name;
        }

        /** Null when the node is missing. */
        static Named of(JSONObject node) {
            if (node == null) {
                return null;
            }
            Named named = new Named();
            named.name = node.optString("Name");
            return named;
        }
    }
}
