/*
 * Builds one person-page row from its JSON node; every string part defaults to empty, so that the
 * row can hide it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row of a person's page: avatar, title, content, an image or a sub card, a footer, and the
 * action that a tap on the row runs. An empty string hides its part.
 */
public final class PersonItem {
    public String avatarUrl;
    public String title;
    public String content;
    public String imageUrl;
    public String footer;
    public PersonSubItem subItem;
    public ActionItem action;

    public PersonItem(JSONObject node) throws JSONException {
        avatarUrl = node.optString("AvatarUrl");
        title = node.optString("Title");
        content = node.optString("Content");
        imageUrl = node.optString("ImageUrl");
        footer = node.optString("Footer");
        // SubItem and Action are null when absent; if either key holds something other than a JSON
        // object, getJSONObject throws JSONException and the constructor fails.
        subItem = node.has("SubItem") ? new PersonSubItem(node.getJSONObject("SubItem")) : null;
        action = node.has("Action") ? new ActionItem(node.getJSONObject("Action")) : null;
    }
}
