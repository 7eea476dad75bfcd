package unnamed;

import org.json.JSONException;

/**
 * The reply to a phone login: the session token that later requests carry.
 */
public final class LoginResult extends ApiResult {
    public String token;

    public LoginResult(NameValueMap map) throws JSONException {
        super(map);
        token = map.optString("Token");
    }
}
