/*
 * Holds one action read from a server JSON node, field by field, and turns a JSON array into a
 * list of such actions; other code reads the public fields to decide what to open and how. The
 * class is Serializable, and every string field starts as the empty string rather than null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action of the server's config: its type picks the screen, the ids and the param say what it
 * shows.
 */
public class ActionItem implements Serializable {
    public int actionType;
    public int actionId;
    public int zoneId;
    public String sourceId = "";
    public String actionParam = "";
    public boolean keepHistory;
    public String title = "";
    public String iconUrl = "";
    public int iconType;
    public int toolbarMode;
    public String payload = "";
    public String serverPrefix = "";
    public int timeout;
    public String uiControl = "";
    public boolean isDefault;
    public boolean selected;
    /**
     * Enabled defaults to true both here and in the JSON constructor's optBoolean fallback, so an
     * action counts as enabled unless the node says otherwise.
     */
    public boolean enabled = true;
    public boolean isPost;
    /** The result that a screen of the action closes with when it has done its job (a payment made). */
    public int resultCode;

    public ActionItem() {
    }

    public ActionItem(JSONObject node) {
        // Every key is read with an opt call, so a missing key yields 0, false or the empty string
        // instead of throwing.
        actionType = node.optInt("ActionType");
        actionId = node.optInt("ActionID");
        zoneId = node.optInt("ZID");
        sourceId = node.optString("SourceID");
        actionParam = node.optString("ActionParam");
        keepHistory = node.optBoolean("KeepHistory");
        title = node.optString("Title");
        iconUrl = node.optString("IconUrl");
        iconType = node.optInt("IconType");
        toolbarMode = node.optInt("ToolbarMode");
        payload = node.optString("Payload");
        serverPrefix = node.optString("ServerPrefix");
        timeout = node.optInt("Timeout");
        uiControl = node.optString("UIControl");
        isDefault = node.optBoolean("IsDefault");
        selected = node.optBoolean("Selected");
        enabled = node.optBoolean("Enabled", true);
        isPost = node.optBoolean("IsPost");
        resultCode = node.optInt("ResultCode");
    }

    /** The actions of a JSON array; none when the array is missing. */
    public static ArrayList list(JSONArray array) {
        ArrayList items = new ArrayList();
        // The null check sits in the loop condition, so a missing array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new ActionItem(array.optJSONObject(i)));
        }
        return items;
    }
}
