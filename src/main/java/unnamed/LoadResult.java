package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The StatusInfo node of a reply: whether the request succeeded, the server's message, the actions
 * it offers and whether the retry entry after them is hidden.
 */
public class LoadResult implements Serializable {
    public boolean success;
    public String message = "";
    public ArrayList actions = new ArrayList();
    public boolean hideRetry;

    public LoadResult(String statusInfo) throws JSONException {
        JSONObject node = new JSONObject(statusInfo);
        success = node.optBoolean("Success");
        message = node.optString("Message");
        actions = ActionItem.list(node.optJSONArray("Actions"));
        hideRetry = node.optBoolean("HideRetry");
    }
}
