/*
 * Parses a conversation-list reply: each object in Items becomes a MessageLastItem, and the paging
 * comes from PageInfo.of.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of the user's conversations, with its paging.
 */
public final class MessageLastResult extends ApiResult {
    public ArrayList items = new ArrayList();
    public PageInfo page;

    public MessageLastResult(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Items");
        // A missing Items array leaves items empty, while a row that is not an object makes
        // getJSONObject throw JSONException.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            items.add(new MessageLastItem(rows.getJSONObject(i)));
        }
        page = PageInfo.of(map);
    }
}
