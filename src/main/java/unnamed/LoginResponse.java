/*
 * Parses a login reply: the parent ApiResult reads the common fields from the map, then LoginStr
 * is read from the same map.
 */
package unnamed;

import org.json.JSONException;

/**
 * The reply to a login: the login string that later requests carry.
 */
public final class LoginResponse extends ApiResult {
    public String loginStr;

    public LoginResponse(NameValueMap map) throws JSONException {
        super(map);
        loginStr = map.optString("LoginStr");
    }
}
