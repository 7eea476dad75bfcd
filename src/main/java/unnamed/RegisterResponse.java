/*
 * Reads the login string, username and password of an automatically created account; missing keys
 * become empty strings.
 */
package unnamed;

import org.json.JSONException;

/**
 * The reply to an automatic registration: the new account and its login string.
 */
public final class RegisterResponse extends ApiResult {
    public String loginStr;
    public String username;
    public String password;

    public RegisterResponse(NameValueMap map) throws JSONException {
        super(map);
        loginStr = map.optString("LoginStr");
        username = map.optString("UserName");
        password = map.optString("PassWord");
    }
}
