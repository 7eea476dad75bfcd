/*
 * A serializable group built from a JSON node, taking its "ID" and its "Actions" array as parsed
 * by ActionItem.list.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Actions shown together; a group of several shows them as tabs.
 */
public final class ActionGroup implements Serializable {
    public int id;
    public ArrayList actions;

    public ActionGroup(JSONObject node) {
        // optInt returns 0 when "ID" is missing.
        id = node.optInt("ID");
        actions = ActionItem.list(node.optJSONArray("Actions"));
    }
}
