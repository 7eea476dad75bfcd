/*
 * Reads the five text parts of a row's nested card from JSON; each missing key becomes an empty
 * string, so that the card can hide that part.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The card inside a person's row, such as a quoted post: title, content, image and two info lines.
 */
public final class PersonSubItem {
    public String title;
    public String content;
    public String imageUrl;
    public String extraInfo;
    public String detailInfo;

    public PersonSubItem(JSONObject node) {
        title = node.optString("Title");
        content = node.optString("Content");
        imageUrl = node.optString("ImageUrl");
        extraInfo = node.optString("ExtraInfo");
        detailInfo = node.optString("DetailInfo");
    }
}
