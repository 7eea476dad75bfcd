package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An area that the nearby shops can be narrowed to.
 */
public class CityItem implements Serializable {
    public int id;
    public String name;

    public CityItem(JSONObject node) {
        id = node.optInt("ID");
        name = node.optString("Name");
    }
}
