/*
 * Reads Name, Text and Time from one JSON node. optString turns a missing key into an empty
 * string, so no field is ever null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A comment or a repost of a post: who wrote it, what and when.
 */
public final class FeedItem {
    public final String name;
    public final String text;
    public final String time;

    public FeedItem(JSONObject node) {
        name = node.optString("Name");
        text = node.optString("Text");
        time = node.optString("Time");
    }
}
