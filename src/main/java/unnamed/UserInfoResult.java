/*
 * Parses the user page reply. user is never null, since a missing User becomes an empty object.
 * shopInfo, and orderInfo within it, stay null when their keys are absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The logged-in user's page: the user, and the user's shop with its latest orders when there are
 * any.
 */
public final class UserInfoResult extends ApiResult {
    public WeShopUser user;
    public Shop shopInfo;

    public UserInfoResult(NameValueMap map) throws JSONException {
        super(map);
        user = new WeShopUser(map.has("User") ? map.getJSONObject("User") : new JSONObject());
        shopInfo = map.has("ShopInfo") ? new Shop(map.getJSONObject("ShopInfo")) : null;
    }

    public static final class Shop implements Serializable {
        public OrderInfo orderInfo;

        Shop(JSONObject node) {
            orderInfo = node.has("OrderInfo") ? new OrderInfo(node.optJSONObject("OrderInfo")) : null;
        }
    }

    public static final class OrderInfo implements Serializable {
        public String title;
        /**
         * Empty, never null, when Orders is missing.
         */
        public ArrayList orders = new ArrayList();

        OrderInfo(JSONObject node) {
            title = node.optString("Title");
            JSONArray rows = node.optJSONArray("Orders");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                // Rows are read with optJSONObject, so an entry that is not an object reaches
                // OrderItem as null.
                orders.add(new OrderItem(rows.optJSONObject(i)));
            }
        }
    }
}
