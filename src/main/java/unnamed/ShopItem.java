package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop or a product: its name, its image and the actions it opens.
 */
public class ShopItem implements Serializable {
    public String title;
    public String imageUrl;
    public ArrayList actions;

    public ShopItem(JSONObject node) {
        title = node.optString("Title");
        imageUrl = node.optString("ImageUrl");
        actions = ActionItem.list(node.optJSONArray("Actions"));
    }
}
