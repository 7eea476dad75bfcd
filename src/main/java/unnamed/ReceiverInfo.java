package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A receiver address of the user. a is its id (0 before it is saved); d, e and f are the ids of its
 * province, city and district; g is the street; address is "province city district street"; i the
 * mobile, j the postcode, k, l and m the area code, phone number and extension of a fixed phone.
 */
public final class ReceiverInfo implements Serializable {
    public int a;
    public boolean isDefault;
    public String receiverName = "";
    public int d;
    public int e;
    public int f;
    public String g = "";
    public String address = "";
    public String i = "";
    public String j = "";
    public String k = "";
    public String l = "";
    public String m = "";

    public ReceiverInfo() {
    }

    public ReceiverInfo(JSONObject node) {
        a = node.optInt("ID");
        isDefault = node.optBoolean("IsDefault");
        receiverName = node.optString("ReceiverName");
        d = node.optInt("Province");
        e = node.optInt("City");
        f = node.optInt("District");
        g = node.optString("Address");
        address = node.optString("FullAddress");
        i = node.optString("MobileNumber");
        j = node.optString("PostCode");
        k = node.optString("AreaCode");
        l = node.optString("PhoneNumber");
        m = node.optString("PhoneExt");
    }
}
