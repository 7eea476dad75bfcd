/*
 * Reads one comment node. Each opt call yields 0, false or an empty string for a missing key, so a
 * partial node still builds.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A comment on an item: its writer (id, name, avatar and level badge), time, text and pictures;
 * deletable when it is the user's own; how many found it useful.
 */
public final class Comment {
    public long commentId;
    public long userId;
    public String userName;
    public String avatarUrl;
    /**
     * Filled from the Level key.
     */
    public int badgeType;
    public String time;
    public String content;
    public boolean deletable;
    public ArrayList images = new ArrayList();
    public int approvalCount;

    public Comment(JSONObject node) {
        commentId = node.optLong("CommentID");
        userId = node.optLong("UID");
        userName = node.optString("UserName");
        avatarUrl = node.optString("AvatarUrl");
        badgeType = node.optInt("Level");
        time = node.optString("Time");
        content = node.optString("Content");
        deletable = node.optBoolean("Deletable");
        approvalCount = node.optInt("ApprovalCount");
        JSONArray urls = node.optJSONArray("Images");
        // Images holds URL strings. A missing array leaves images empty, and optString turns a
        // non-string element into its text.
        for (int i = 0; urls != null && i < urls.length(); i++) {
            images.add(urls.optString(i));
        }
    }
}
