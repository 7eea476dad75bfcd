/*
 * Reads one image entry of a conversation from JSON and keeps its send time wrapped in a TimeInfo.
 */
package unnamed;

import org.json.JSONObject;

/**
 * An image sent in a conversation, as the image panel shows it: its title and when it was sent.
 */
public final class MessageImageItem {
    public long imageId;
    public String imageUrl;
    public String title;
    public TimeInfo timeInfo;

    MessageImageItem(JSONObject node) {
        imageId = node.optLong("ImageID");
        imageUrl = node.optString("ImageUrl");
        title = node.optString("Title");
        // A TimeInfo is created even when Time is missing, so timeInfo is never null after
        // construction.
        timeInfo = new TimeInfo(node.optString("Time"));
    }

    /** When the image was sent, as text. */
    public static final class TimeInfo {
        /**
         * Set once in the constructor and never changed, so getText always returns the text it was
         * built with.
         */
        private final String text;

        TimeInfo(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
