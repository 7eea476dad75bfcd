package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of a server list: its title, its images and the action that a tap runs.
 */
public final class PersonalCenterItem implements Serializable {
    public String title;
    public ArrayList images = new ArrayList();
    public ActionItem action;

    public PersonalCenterItem(JSONObject node) {
        title = node.optString("Title");
        JSONArray urls = node.optJSONArray("Images");
        for (int i = 0; urls != null && i < urls.length(); i++) {
            images.add(urls.optString(i));
        }
        action = new ActionItem(node.optJSONObject("Action") == null ? new JSONObject() : node.optJSONObject("Action"));
    }

    /** The rows of a JSON array; none when the array is missing. */
    public static ArrayList list(JSONArray array) {
        ArrayList items = new ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new PersonalCenterItem(array.optJSONObject(i)));
        }
        return items;
    }
}
