/*
 * Parses a region list reply: the status, then each object of Cities as a CityItem, then the
 * HasNextLevel flag, which reads false when the key is absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The regions under one region; hasNextLevel says whether there are any to pick.
 */
public final class CityListInfo extends ApiResult {
    public ArrayList cities = new ArrayList();
    public boolean hasNextLevel;

    public CityListInfo(NameValueMap map) throws JSONException {
        super(map);
        JSONArray rows = map.optJSONArray("Cities");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            cities.add(new CityItem(rows.getJSONObject(i)));
        }
        hasNextLevel = map.optBoolean("HasNextLevel");
    }
}
