/*
 * ApiResult reads the status, then each object in the Comments array becomes one Comment in array
 * order. A missing array leaves comments empty, and PageInfo.of reads the paging from the same
 * map.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of comments, newest first, with its paging.
 */
public final class CommentPage extends ApiResult {
    public ArrayList comments = new ArrayList();
    public PageInfo pageInfo;

    public CommentPage(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Comments");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            comments.add(new Comment(rows.getJSONObject(i)));
        }
        pageInfo = PageInfo.of(map);
    }
}
