/*
 * Holds one message row, read from a JSON node or left empty by the no-argument constructor.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A message of a conversation: the user's own or the other side's, its sender, text, time and the
 * id of its image (0 for none). An empty one (messageId 0) is the row that loads older messages.
 */
public final class MessageHistoryItem {
    public long messageId;
    public long userId;
    public boolean isSelf;
    /**
     * The strings start as "" so that the empty row from the no-argument constructor has no null
     * texts.
     */
    public String avatarUrl = "";
    public String contentText = "";
    public String timeText = "";
    public long imageId;

    public MessageHistoryItem() {
    }

    /**
     * Each optX call gives 0, false or "" for a missing key, so a node without MessageID gets
     * messageId 0, the same as the empty row.
     */
    MessageHistoryItem(JSONObject node) {
        messageId = node.optLong("MessageID");
        userId = node.optLong("UID");
        isSelf = node.optBoolean("IsSelf");
        avatarUrl = node.optString("AvatarUrl");
        contentText = node.optString("Content");
        timeText = node.optString("Time");
        imageId = node.optLong("ImageID");
    }
}
