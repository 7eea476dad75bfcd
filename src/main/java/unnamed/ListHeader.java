/*
 * Reads a list head from a JSON node: Title becomes an empty string when missing, and actions are
 * whatever ActionItem.list builds from the optional Actions array.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The head of a server list: its title and the filter actions that narrow it.
 */
public final class ListHeader implements Serializable {
    public String title;
    public ArrayList actions;

    ListHeader(JSONObject node) {
        title = node.optString("Title");
        actions = ActionItem.list(node.optJSONArray("Actions"));
    }
}
