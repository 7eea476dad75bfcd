/*
 * Reads one conversation summary from a JSON node; missing keys give 0 or "" through the optX
 * getters.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A conversation in the user's list: its latest message (the id that keys the conversation, its
 * text and time), the other side's title and icon, and the count of unread messages.
 */
public final class MessageLastItem implements Serializable {
    /**
     * Declared Serializable so the item can go into an Intent extra, as
     * MessageLastItemClickListener passes it.
     */
    public long lastId;
    public String title;
    public String subtitleText;
    public String timeText;
    public String iconUrl;
    public int countValue;

    MessageLastItem(JSONObject node) {
        lastId = node.optLong("LastID");
        title = node.optString("Title");
        subtitleText = node.optString("Text");
        timeText = node.optString("Time");
        iconUrl = node.optString("IconUrl");
        // optInt gives 0 when Count is missing or not a number.
        countValue = node.optInt("Count");
    }
}
