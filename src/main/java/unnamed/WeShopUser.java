/*
 * Reads UID, Name and AvatarUrl with opt calls, so a missing key gives 0 or an empty string. The
 * node must not be null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop member: the id that opens the member's home page, the name and the avatar.
 */
public final class WeShopUser implements Serializable {
    public int uid;
    public String name;
    public String avatarUrl;

    public WeShopUser(JSONObject node) {
        uid = node.optInt("UID");
        name = node.optString("Name");
        avatarUrl = node.optString("AvatarUrl");
    }
}
