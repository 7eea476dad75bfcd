/*
 * Parses a phone-login reply: the parent ApiResult constructor reads the common fields first, then
 * Token, LoginID and LoginName are read from the same map.
 */
package unnamed;

import org.json.JSONException;

/**
 * The reply to a phone login or its check: the session token that later requests carry, and the
 * member's id and name.
 */
public final class LoginResult extends ApiResult {
    public String token;
    public int loginId;
    public String loginName;

    public LoginResult(NameValueMap map) throws JSONException {
        super(map);
        token = map.optString("Token");
        loginId = map.optInt("LoginID");
        loginName = map.optString("LoginName");
    }
}
