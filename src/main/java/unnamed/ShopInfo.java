/*
 * Reads every field from one JSON node with opt calls. A missing key gives 0 for ints and an empty
 * string for strings, rather than throwing.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop near the device: its name, image, hours, address and phone, whether it gives a discount
 * (promotionType 1), and for its detail a summary, a remark and its web page.
 */
public class ShopInfo implements Serializable {
    public int id;
    public String name;
    public String imageUrl;
    public String hours;
    public String address;
    public int promotionType;
    public String phone;
    public String summary;
    public String detailUrl;
    public String remark;

    /**
     * The node must not be null. ShopDetailResult passes the whole reply map here, so for a detail
     * these keys are read at the top level of the reply.
     */
    public ShopInfo(JSONObject node) {
        id = node.optInt("ID");
        name = node.optString("Name");
        imageUrl = node.optString("ImageUrl");
        hours = node.optString("Hours");
        address = node.optString("Address");
        promotionType = node.optInt("PromotionType");
        phone = node.optString("Phone");
        summary = node.optString("Summary");
        detailUrl = node.optString("DetailUrl");
        remark = node.optString("Remark");
    }
}
