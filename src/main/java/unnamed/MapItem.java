/*
 * Reads a shop's map point and card texts from a JSON node; every field comes from optString, so a
 * missing key gives "".
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Where a shop of a list is on the map ("" when it is not), with what its map card shows; location
 * is "latitude,longitude".
 */
public class MapItem implements Serializable {
    public String latitude;
    public String longitude;
    public String location;
    public String name;
    public String detail;
    public String address;
    public String phone;

    MapItem(JSONObject node) {
        latitude = node.optString("Latitude");
        longitude = node.optString("Longitude");
        // Built only after both coordinates are read, so it always matches them; when both keys
        // are missing it is just the comma.
        location = latitude + "," + longitude;
        name = node.optString("Name");
        detail = node.optString("Detail");
        address = node.optString("Address");
        phone = node.optString("Phone");
    }
}
