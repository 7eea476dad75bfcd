/*
 * Parses a conversation page. Items become MessageHistoryItem rows and Images become
 * MessageImageItem entries; the paging comes from PageInfo.of, and LastTime is kept as text.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of a conversation's messages, newest first, with the images they hold, the paging and the
 * time of the page's oldest message (where the next page's time headers start).
 */
public final class MessageHistoryResult extends ApiResult {
    public ArrayList items = new ArrayList();
    public ArrayList images = new ArrayList();
    public PageInfo page;
    public String lastTime;

    public MessageHistoryResult(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Items");
        // A missing array leaves its list empty, while a row that is not an object makes
        // getJSONObject throw JSONException out of the constructor.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            items.add(new MessageHistoryItem(rows.getJSONObject(i)));
        }
        // The same local is reused for the second array, and the same missing-array rule applies.
        rows = map.optJSONArray("Images");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            images.add(new MessageImageItem(rows.getJSONObject(i)));
        }
        page = PageInfo.of(map);
        // optString gives "" when LastTime is missing.
        lastTime = map.optString("LastTime");
    }
}
