/*
 * Parses one page of friend activity from a NameValueMap. The ApiResult super constructor reads
 * the common part first, then each object of the Items array becomes an Item, in array order. A
 * missing Items array gives an empty list rather than an error.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of what the user's friends did: each a post with its images, or a comment.
 */
public final class FriendDynamicList extends ApiResult {
    public ArrayList items = new ArrayList();

    public FriendDynamicList(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Items");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            // getJSONObject throws JSONException when an entry is not an object, and that aborts
            // the whole page.
            items.add(new Item(rows.getJSONObject(i)));
        }
    }

    /** A friend's post or comment: who, what, when, an icon with its count, and the images or the comment. */
    public static final class Item implements Serializable {
        public String avatarUrl;
        public String name;
        public String content;
        public String time;
        public String iconUrl;
        public int count;
        public ArrayList images = new ArrayList();
        public String comment;

        /**
         * Every string field uses optString, so a missing key becomes an empty string. An empty
         * Comment is what later marks the item as a post. Image entries that are not strings are
         * stored as their string form.
         */
        Item(JSONObject node) {
            avatarUrl = node.optString("AvatarUrl");
            name = node.optString("Name");
            content = node.optString("Content");
            time = node.optString("Time");
            iconUrl = node.optString("IconUrl");
            // optInt gives 0 for a missing or non-numeric Count.
            count = node.optInt("Count");
            JSONArray urls = node.optJSONArray("Images");
            for (int i = 0; urls != null && i < urls.length(); i++) {
                images.add(urls.optString(i));
            }
            comment = node.optString("Comment");
        }
    }
}
