/*
 * Parses a home page response. The ApiResult super constructor reads the common part, UserInfo
 * reads the member node, and PersonalCenterItem.list turns the Items array into the page's rows.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member's home page: the member with the check-in state, and the page's rows.
 */
public final class HomePageData extends ApiResult {
    public UserInfo userInfo;
    public ArrayList items;

    public HomePageData(NameValueMap map) throws JSONException {
        super(map);
        // A missing UserInfo node is replaced by an empty object, so userInfo is never null and
        // its fields fall back to the opt defaults.
        userInfo = new UserInfo(map.has("UserInfo") ? map.getJSONObject("UserInfo") : new JSONObject());
        items = PersonalCenterItem.list(map.optJSONArray("Items"));
    }

    /** Phone and address come only on the member's own page. */
    public static final class UserInfo implements Serializable {
        public WeShopUser account;
        public boolean checkedIn;
        public int checkInCount;
        public String checkInData;
        public String phone;
        public String address;

        UserInfo(JSONObject node) {
            // The same fallback covers a missing Account, so account is built even when the node
            // has none.
            account = new WeShopUser(node.has("Account") ? node.optJSONObject("Account") : new JSONObject());
            // Missing check-in keys read as false, 0 and an empty string.
            checkedIn = node.optBoolean("CheckedIn");
            checkInCount = node.optInt("CheckInCount");
            checkInData = node.optString("CheckInData");
            phone = node.optString("Phone");
            address = node.optString("Address");
        }
    }
}
