/*
 * Reads the advert's settings from a config node into public fields for the page that shows it.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The config's advert, which a web app page shows before it opens, at most once an interval: an
 * icon on a colour. Styles 0 and 1 show the icon; in style 0 it is a link to the first action.
 */
public final class Advert {
    public int style;
    public int color;
    public boolean closeOnTouch;
    public long delayMillis;
    public int intervalMinutes;
    public String imageUrl;
    public ArrayList actions;

    Advert(JSONObject node) {
        style = node.optInt("Style");
        color = (int) node.optLong("Color");
        // The cast keeps the low 32 bits, so an unsigned value such as 4278190080 becomes the int
        // -16777216.
        closeOnTouch = node.optBoolean("CloseOnTouch");
        // Without a Delay key, the delay is 3000 ms.
        delayMillis = node.optLong("Delay", 3000);
        intervalMinutes = node.optInt("Interval");
        imageUrl = node.optString("ImageUrl");
        actions = ActionItem.list(node.optJSONArray("Actions"));
    }
}
