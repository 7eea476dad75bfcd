package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An image of a page: the URL it shows, and the source id of the image that a tap opens.
 */
public class ImageItem implements Serializable {
    public String imageUrl;
    public String sourceId;

    public ImageItem(JSONObject node) {
        imageUrl = node.optString("ImageUrl");
        sourceId = node.optString("SourceID");
    }
}
