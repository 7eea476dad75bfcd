/*
 * Holds one image entry built from a JSON node, and optString gives an empty string for a missing
 * key, so no field is null after construction.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An image of a page: its URL, its title and the source that the image viewer opens.
 */
public final class ImageItem implements Serializable {
    public String imageUrl;
    public String title;
    public String sourceId;

    public ImageItem(JSONObject node) {
        imageUrl = node.optString("ImageUrl");
        title = node.optString("Title");
        sourceId = node.optString("SourceID");
    }
}
