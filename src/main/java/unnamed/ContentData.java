package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of content from the server: its HTML, the number of pages, the original web address,
 * what sharing shows, and the actions that its links run by index.
 */
public final class ContentData {
    public LoadResult status;
    public String title;
    public String html;
    public int pageCount;
    public String orgUrl;
    public ShareInfo shareInfo;
    public ArrayList actions;

    public ContentData(NameValueMap map) throws JSONException {
        status = new LoadResult(map.getObject("StatusInfo"));
        title = map.optString("Title");
        html = map.optString("Html");
        pageCount = map.optInt("PageCount", 1);
        orgUrl = map.optString("OrgURL");
        JSONObject share = map.optJSONObject("ShareInfo");
        shareInfo = new ShareInfo(share == null ? title : share.optString("Title", title));
        actions = ActionItem.list(map.optJSONArray("Actions"));
    }
}
