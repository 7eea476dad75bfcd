/*
 * Parses a tracking reply. The parent reads the common fields, and then the parcels are built by
 * ActionItem.list while company and number are read as strings. Each entry of the Traces array is
 * copied into traces as a string, in the array's order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * An order's parcels, as actions that fetch each one's tracking (the one fetched is selected), and
 * the fetched parcel's company, number and tracking lines, newest first.
 */
public final class LogisticInfo extends ApiResult {
    public ArrayList parcels;
    public String company;
    public String number;
    public ArrayList traces = new ArrayList();

    public LogisticInfo(NameValueMap map) throws JSONException {
        super(map);
        parcels = ActionItem.list(map.optJSONArray("Parcels"));
        company = map.optString("Company");
        number = map.optString("Number");
        JSONArray lines = map.optJSONArray("Traces");
        // The null check in the loop condition leaves traces empty when the reply has no Traces
        // array.
        for (int i = 0; lines != null && i < lines.length(); i++) {
            traces.add(lines.getString(i));
        }
    }
}
