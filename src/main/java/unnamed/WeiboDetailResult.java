/*
 * Parses one page of feed rows into nested holders. The holders are created up front and final, so
 * detail.list and page are never null, even if parsing stops with a JSONException.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * A page of a post's comments or reposts: its rows, the next page (null after the last) and the
 * page that this is.
 */
public final class WeiboDetailResult extends ApiResult {
    public final Detail detail = new Detail();
    public final Paging page = new Paging();

    public WeiboDetailResult(NameValueMap map) throws JSONException {
        super(map);
        JSONArray items = map.optJSONArray("Items");
        for (int i = 0; items != null && i < items.length(); i++) {
            // getJSONObject throws on a row that is not an object, which ends the constructor.
            detail.list.items.add(new FeedItem(items.getJSONObject(i)));
        }
        detail.list.nextPage = map.has("NextPage") ? map.getString("NextPage") : null;
        // A missing CurrentPage counts as page 1.
        page.currentPage = map.optInt("CurrentPage", 1);
    }

    public static final class Detail {
        public final FeedList list = new FeedList();
    }

    public static final class FeedList {
        public final ArrayList items = new ArrayList();
        public String nextPage;
    }

    public static final class Paging {
        public int currentPage;
    }
}
