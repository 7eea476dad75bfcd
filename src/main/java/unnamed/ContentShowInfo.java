/*
 * Parses a content reply. The status is a LoadResult from StatusInfo, the page fields come from
 * top-level keys, profile rows from Profile.Items and the commodity layout from Detail.UI. Profile
 * and Detail are always created, so a missing node leaves profile.items empty and detail.ui null,
 * not the holders themselves.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A content page from the server: its status and title, and what the page shows: a person's
 * profile rows, a commodity's detail, or a page of HTML content with the number of pages, the
 * original web address, what sharing shows and the actions that its links run by index.
 */
public final class ContentShowInfo {
    public LoadResult result;
    public String title;
    public Profile profile = new Profile();
    public Detail detail = new Detail();
    public String html;
    public int pageCount;
    public String orgUrl;
    public ShareInfo shareInfo;
    public ArrayList actions;

    public ContentShowInfo(NameValueMap map) throws JSONException {
        result = new LoadResult(map.getObject("StatusInfo"));
        title = map.optString("Title");
        html = map.optString("Html");
        // 1 is passed as the fallback page count.
        pageCount = map.optInt("PageCount", 1);
        orgUrl = map.optString("OrgURL");
        JSONObject share = map.optJSONObject("ShareInfo");
        // The share title falls back to the page title, both without a ShareInfo node and with one
        // that lacks Title; e.g. {"ShareInfo":{}} with Title "News" gives "News".
        shareInfo = new ShareInfo(share == null ? title : share.optString("Title", title));
        actions = ActionItem.list(map.optJSONArray("Actions"));
        JSONObject profileNode = map.optJSONObject("Profile");
        // Items is read only when Profile is an object, and each row must be an object or
        // getJSONObject throws.
        JSONArray rows = profileNode == null ? null : profileNode.optJSONArray("Items");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            profile.items.add(new PersonItem(rows.getJSONObject(i)));
        }
        JSONObject detailNode = map.optJSONObject("Detail");
        // UI is read with getJSONObject, so a UI value that is not an object throws JSONException.
        if (detailNode != null && detailNode.has("UI")) {
            detail.ui = new DetailData(detailNode.getJSONObject("UI"));
        }
    }

    public static final class Profile {
        public ArrayList items = new ArrayList();
    }

    public static final class Detail {
        public DetailData ui;
    }
}
