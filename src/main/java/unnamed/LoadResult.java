/*
 * Parses a StatusInfo JSON string into flags, a message and actions. choices turns those actions
 * into the entries of a dialog list, adding Retry unless it is hidden.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3551567.R;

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

    /**
     * Throws JSONException when the text is not a JSON object. A missing Success or HideRetry
     * reads as false, and a missing Message as an empty string.
     */
    public LoadResult(String statusInfo) throws JSONException {
        JSONObject node = new JSONObject(statusInfo);
        success = node.optBoolean("Success");
        message = node.optString("Message");
        actions = ActionItem.list(node.optJSONArray("Actions"));
        hideRetry = node.optBoolean("HideRetry");
    }

    /** The choices that a refused page offers: the titles of its actions, then Retry unless hidden. */
    public CharSequence[] choices(Context context) {
        // Index i of the result matches action i, and Retry, when shown, takes the last index.
        // Example: two actions with Retry shown give length 3 (title0, title1, Retry), and
        // hideRetry gives length 2.
        CharSequence[] items = new CharSequence[actions.size() + (hideRetry ? 0 : 1)];
        for (int i = 0; i < actions.size(); i++) {
            // Every element of actions must be an ActionItem, or this cast throws.
            items[i] = ((ActionItem) actions.get(i)).title;
        }
        if (!hideRetry) {
            items[actions.size()] = context.getString(R.string.retry);
        }
        return items;
    }
}
