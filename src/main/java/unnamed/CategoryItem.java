/*
 * Reads ID and ImageUrl from one JSON node; missing keys give 0 and an empty string.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A category of a server list, shown by its image; picking it lists its shops.
 */
public class CategoryItem implements Serializable {
    public int id;
    public String imageUrl;

    public CategoryItem(JSONObject node) {
        id = node.optInt("ID");
        imageUrl = node.optString("ImageUrl");
    }
}
