/*
 * ApiResult reads the status, then each field is read from the same map by key. Action lists go
 * through ActionItem.list, and each ActionGroups object becomes an ActionGroup. A missing
 * ActionGroups array leaves actionGroups empty. Splash and Advert are built only when their node
 * is an object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's config from the server: the home menu's actions and action groups, its template, the
 * splash icon, the notice count and the advert of the web app pages.
 */
public final class Config extends ApiResult {
    public ArrayList actions;
    public ArrayList actionGroups = new ArrayList();
    public ArrayList menuActions;
    public int templateId;
    public String templateUrl;
    public boolean hideAccount;
    public boolean showNotice;
    public int noticeCount;
    public Splash splash;
    public Advert advert;
    public String primaryActionParam;
    public String secondaryActionParam;

    public Config(NameValueMap map) throws JSONException {
        super(map);
        actions = ActionItem.list(map.optJSONArray("Actions"));
        menuActions = ActionItem.list(map.optJSONArray("MenuActions"));
        JSONArray groups = map.optJSONArray("ActionGroups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            // getJSONObject throws JSONException for a group entry that is not an object, which
            // aborts the whole constructor.
            actionGroups.add(new ActionGroup(groups.getJSONObject(i)));
        }
        templateId = map.optInt("TemplateID");
        templateUrl = map.optString("TemplateUrl");
        hideAccount = map.optBoolean("HideAccount");
        showNotice = map.optBoolean("ShowNotice");
        noticeCount = map.optInt("NoticeCount");
        primaryActionParam = map.optString("PrimaryActionParam");
        secondaryActionParam = map.optString("SecondaryActionParam");
        JSONObject node = map.optJSONObject("Splash");
        // Splash and advert are null when their key is missing or not an object.
        splash = node == null ? null : new Splash(node);
        node = map.optJSONObject("Advert");
        advert = node == null ? null : new Advert(node);
    }

    /** The splash icon: linkType 0 makes it a link to its first action. */
    public static final class Splash {
        public int linkType;
        public String imageUrl;
        public long delay;
        public ArrayList actions;

        Splash(JSONObject node) {
            // A missing LinkType reads as 0.
            linkType = node.optInt("LinkType");
            imageUrl = node.optString("ImageUrl");
            // Delay is 3000 when the key is missing or cannot be read as a number.
            delay = node.optLong("Delay", 3000);
            // Actions are parsed here so that the splash can use its first action.
            actions = ActionItem.list(node.optJSONArray("Actions"));
        }
    }
}
