package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop or a product of a list: its id, name and image, and the actions that a tap on it runs.
 */
public class ShopItem implements Serializable {
    public int id;
    public String title;
    public String imageUrl;
    public ArrayList actions;

    public ShopItem(JSONObject node) {
        id = node.optInt("ID");
        title = node.optString("Title");
        imageUrl = node.optString("ImageUrl");
        actions = ActionItem.list(node.optJSONArray("Actions"));
    }
}
