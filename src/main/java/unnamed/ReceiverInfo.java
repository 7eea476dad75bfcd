/*
 * Holds one delivery address, built empty for a new address or from a server JSON node.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A receiver address of the user: its id (0 before it is saved), the ids of its province, city and
 * district, the street, and address, "province city district street"; the mobile and postcode, and
 * the area code, number and extension of a fixed phone.
 */
public final class ReceiverInfo implements Serializable {
    public int id;
    public boolean isDefault;
    public String receiverName = "";
    public int provinceId;
    public int cityId;
    public int districtId;
    public String street = "";
    /**
     * The string fields start empty, so a new address holds no null text.
     */
    public String address = "";
    public String mobileNumber = "";
    public String postCode = "";
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";

    public ReceiverInfo() {
    }

    public ReceiverInfo(JSONObject node) {
        // Missing ints read as 0, missing strings as empty and a missing IsDefault as false; a
        // missing ID leaves the unsaved value 0.
        id = node.optInt("ID");
        isDefault = node.optBoolean("IsDefault");
        receiverName = node.optString("ReceiverName");
        provinceId = node.optInt("Province");
        cityId = node.optInt("City");
        districtId = node.optInt("District");
        // The JSON key Address fills street, while FullAddress fills address.
        street = node.optString("Address");
        address = node.optString("FullAddress");
        mobileNumber = node.optString("MobileNumber");
        postCode = node.optString("PostCode");
        areaCode = node.optString("AreaCode");
        phoneNumber = node.optString("PhoneNumber");
        phoneExt = node.optString("PhoneExt");
    }
}
