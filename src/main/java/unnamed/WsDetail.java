/*
 * Turns one item-detail reply, held in a NameValueMap, into public fields, after the superclass
 * constructor has read the same map. Every key is read with opt or has checks, so a missing key
 * gives 0, an empty string or an empty list instead of an exception. Info and Shop are always
 * built, from an empty JSONObject when their key is absent. Sku, Comment and WeShopUser objects
 * are appended in array order. The static strings helper turns JSON arrays into string lists for
 * both picture fields.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An item's detail: its title, price, description and pictures, the SKUs to buy and the link that
 * buys it, its shop, related items, buyers and latest comments.
 */
public final class WsDetail extends ApiResult {
    public long id;
    public Info info;
    /** The pictures of the item's full description. */
    public String[] pictures;
    public String productUrl;
    /**
     * Holds Sku objects. It starts empty, so a reply without "Skus" leaves an empty list rather
     * than null.
     */
    public ArrayList skus = new ArrayList();
    public LatestComments latestComments = new LatestComments();
    public Shop shop;
    /**
     * Has no initializer and takes whatever PersonalCenterItem.list returns, including for a null
     * array when "RelatedItems" is absent.
     */
    public ArrayList relatedItems;
    public ArrayList buyers = new ArrayList();

    /**
     * A JSONException still escapes when a present key has the wrong shape, for example an element
     * of "Skus" that is not an object, because getJSONObject is used there.
     */
    public WsDetail(NameValueMap map) throws JSONException {
        super(map);
        id = map.optLong("ItemID");
        // Building from an empty object when "Info" is absent means info is never null, and
        // callers can read info.title or info.picList without a check.
        info = new Info(map.has("Info") ? map.getJSONObject("Info") : new JSONObject());
        pictures = strings(map.optJSONArray("Pictures")).toArray(new String[0]);
        productUrl = map.optString("ProductUrl");
        JSONArray rows = map.optJSONArray("Skus");
        // Putting rows != null in the loop condition lets a missing array end the loop at once.
        // The same rows variable is reused for the next two arrays.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            skus.add(new Sku(rows.getJSONObject(i)));
        }
        rows = map.optJSONArray("LatestComments");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            latestComments.list.add(new Comment(rows.getJSONObject(i)));
        }
        shop = new Shop(map.has("Shop") ? map.getJSONObject("Shop") : new JSONObject());
        relatedItems = PersonalCenterItem.list(map.optJSONArray("RelatedItems"));
        rows = map.optJSONArray("Buyers");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            buyers.add(new WeShopUser(rows.getJSONObject(i)));
        }
    }

    /**
     * A null array gives an empty list. Each index adds exactly one entry, in order, so list
     * positions match the JSON positions.
     */
    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public static final class Info {
        public String title;
        public PriceInfo price;
        public String description;
        /** The gallery's pictures. */
        public ArrayList<String> picList;

        Info(JSONObject node) {
            title = node.optString("Title");
            // The fallback of 0 gives a missing or non-numeric price a PriceInfo of 0.0.
            price = new PriceInfo(node.optDouble("Price", 0));
            description = node.optString("Description");
            picList = strings(node.optJSONArray("PicList"));
        }
    }

    public static final class Sku {
        public long id;
        public String name;

        Sku(JSONObject node) {
            id = node.optLong("SkuID");
            name = node.optString("Name");
        }
    }

    /** The newest comments, at most three. */
    public static final class LatestComments {
        /**
         * Filled by the WsDetail constructor from "LatestComments", in array order.
         */
        public ArrayList list = new ArrayList();
    }

    public static final class Shop {
        public long id;
        public String name;
        /** The members of the shop's owner and of its service. */
        public long hpUid;
        public long altHpUid;
        /** The address whose reply names the shop's image. */
        public ImageInfo imageInfo;
        public ActionItem action;

        Shop(JSONObject node) {
            id = node.optLong("ShopID");
            name = node.optString("Name");
            hpUid = node.optLong("HpUid");
            altHpUid = node.optLong("AltHpUid");
            // imageInfo is always created; its url is the empty string when "ImageUrl" is absent.
            imageInfo = new ImageInfo();
            imageInfo.url = node.optString("ImageUrl");
            // A missing "Action" gives an ActionItem built from an empty object, so action is set.
            action = new ActionItem(node.has("Action") ? node.optJSONObject("Action") : new JSONObject());
        }
    }

    public static final class ImageInfo {
        public String url;
    }
}
