package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A content page from the server: its status and title, and what the page shows: its HTML, a
 * person's profile rows or a commodity's detail.
 */
public final class ContentShowInfo {
    public LoadResult result;
    public String title;
    public String html;
    public Profile profile = new Profile();
    public Detail detail = new Detail();

    public ContentShowInfo(NameValueMap map) throws JSONException {
        result = new LoadResult(map.getObject("StatusInfo"));
        title = map.optString("Title");
        html = map.optString("Html");
        JSONObject profileNode = map.optJSONObject("Profile");
        JSONArray rows = profileNode == null ? null : profileNode.optJSONArray("Items");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            profile.items.add(new PersonItem(rows.getJSONObject(i)));
        }
        JSONObject detailNode = map.optJSONObject("Detail");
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
