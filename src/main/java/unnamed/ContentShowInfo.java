package unnamed;

import org.json.JSONException;

/**
 * A content page from the server: its title and its HTML.
 */
public class ContentShowInfo extends ApiResult {
    public String title;
    public String html;

    public ContentShowInfo(NameValueMap map) throws JSONException {
        super(map);
        title = map.optString("Title");
        html = map.optString("Html");
    }
}
