/*
 * Each section is built from its own sub-object, and part supplies an empty JSONObject for a
 * missing one, so the section fields are never null. Actions go through action, and buttons are
 * built only when their key is present. Images become ImageItems in array order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The layout of a commodity page from the server: the main section with its pictures and button,
 * the info panel, the action-bar button, the extra panel and the image strip. A part the server
 * leaves out is empty; an action it leaves out is null.
 */
public final class DetailData {
    public Main main;
    public Info info;
    public ActionBar actionBar;
    public Extra extra;
    public ArrayList images = new ArrayList();

    public DetailData(JSONObject node) throws JSONException {
        main = new Main(part(node, "Main"));
        info = new Info(part(node, "Info"));
        actionBar = new ActionBar(part(node, "ActionBar"));
        extra = new Extra(part(node, "Extra"));
        JSONArray list = node.optJSONArray("Images");
        for (int i = 0; list != null && i < list.length(); i++) {
            // Each image entry must be an object, or getJSONObject throws and stops the
            // constructor.
            images.add(new ImageItem(list.getJSONObject(i)));
        }
    }

    /**
     * Returns the named child, or a new empty JSONObject when it is absent or not an object, so
     * the section constructors never get null.
     */
    private static JSONObject part(JSONObject node, String key) {
        JSONObject part = node.optJSONObject(key);
        return part == null ? new JSONObject() : part;
    }

    /**
     * Action is read with getJSONObject, so an Action that is present but not an object throws
     * JSONException instead of giving null.
     */
    private static ActionItem action(JSONObject node) throws JSONException {
        return node.has("Action") ? new ActionItem(node.getJSONObject("Action")) : null;
    }

    public static final class Main {
        public ActionItem action;
        public String[] pictures;
        public String title;
        public String subtitle;
        public String description;
        public String originalPrice;
        public String note;
        public String tag;
        public String remark;
        public Button button;

        Main(JSONObject node) throws JSONException {
            action = action(node);
            JSONArray list = node.optJSONArray("Pictures");
            // The array length follows Pictures and is 0 when the key is missing, so the loop
            // never reads from a null list; ["a.jpg", "b.jpg"] gives two entries.
            pictures = new String[list == null ? 0 : list.length()];
            for (int i = 0; i < pictures.length; i++) {
                pictures[i] = list.getString(i);
            }
            title = node.optString("Title");
            subtitle = node.optString("Subtitle");
            description = node.optString("Description");
            originalPrice = node.optString("OriginalPrice");
            note = node.optString("Note");
            tag = node.optString("Tag");
            remark = node.optString("Remark");
            // Button is null when absent; when present it must be an object, or getJSONObject
            // throws.
            button = node.has("Button") ? new Button(node.getJSONObject("Button")) : null;
        }
    }

    public static final class Info {
        public ActionItem action;
        public String title;
        public String name;
        public String detail;

        Info(JSONObject node) throws JSONException {
            action = action(node);
            title = node.optString("Title");
            name = node.optString("Name");
            detail = node.optString("Detail");
        }
    }

    public static final class ActionBar {
        public ActionItem action;
        public Button button;

        ActionBar(JSONObject node) throws JSONException {
            action = action(node);
            // Same rule as in Main: null when absent, and a non-object value throws.
            button = node.has("Button") ? new Button(node.getJSONObject("Button")) : null;
        }
    }

    public static final class Extra {
        public ActionItem action;
        public String text;
        public String imageUrl;
        public String icon;

        Extra(JSONObject node) throws JSONException {
            action = action(node);
            text = node.optString("Text");
            imageUrl = node.optString("ImageUrl");
            icon = node.optString("Icon");
        }
    }

    /** Style 0, 1 or 2 picks the button's background. */
    public static final class Button {
        public boolean visible;
        public boolean disabled;
        public String text;
        public int style;

        Button(JSONObject node) {
            // Visible defaults to true, so a button without the key is shown; a missing Disabled
            // gives false and a missing Style gives 0.
            visible = node.optBoolean("Visible", true);
            disabled = node.optBoolean("Disabled");
            text = node.optString("Text");
            style = node.optInt("Style");
        }
    }
}
