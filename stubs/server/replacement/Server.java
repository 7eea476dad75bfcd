package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's server, which can't be had: a small working replacement on the JDK's HTTP
 * server, on loopback at the port of the app's server setting. Each path that the app calls has a
 * handler here; the seed data is data.json beside this file, and what the app changes is kept in
 * memory. Every reply carries a StatusInfo node.
 */
public final class Server {
    /** Answers one request from its query parameters. */
    interface Handler {
        Object handle(Map<String, String> query) throws Exception;
    }

    private static Server running;

    /** The seed data, with what the app has changed; a test may set up its own case in it. */
    public final JSONObject data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, JSONObject> accountsByDevice = new HashMap<>();
    /** The uploaded pictures; a picture's id is its place here, from 1. */
    private final java.util.List<byte[]> pictures = new java.util.ArrayList<>();
    /** The code last sent to each phone, until a login uses it; a test reads it here. */
    public final Map<String, String> phoneCodes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;

    private Server(JSONObject data) {
        this.data = data;
        handlers.put("/utility/AppConfig", q -> new JSONObject(data.getJSONObject("Config").toString()));
        handlers.put("/passport/UserRegAuto", this::register);
        handlers.put("/utility/Notice", this::notice);
        handlers.put("/utility/ActionItems", q -> find(data.getJSONArray("Groups"), "ID", q.get("GroupID")));
        handlers.put("/image/", this::image);
        handlers.put("/help.html", q -> data.getString("Help"));
        handlers.put("/module/ModulePage", q -> find(data.getJSONArray("ModulePages"), "PageID", q.get("PageID")));
        handlers.put("/utility/ActionPage", this::actionPage);
        handlers.put("/weshop/login/WsUserLoginSendPhoneCode", this::sendPhoneCode);
        handlers.put("/weshop/login/WsUserLoginByPhone", this::loginByPhone);
        handlers.put("/weshop/user/WsUserInfo", this::userInfo);
        handlers.put("/weshop/order/wsordernumber", this::orderCounts);
        handlers.put("/weshop/user/WsHomePage", this::homePage);
        handlers.put("/weshop/user/WsCheckIn", this::checkIn);
        handlers.put("/weibo/WeiboDetail", this::weiboDetail);
        handlers.put("/utility/Shake", this::shake);
        handlers.put("/utility/HtmlMode", q -> find(data.getJSONArray("HtmlModePages"), "ActionID", q.get("ActionID")));
        handlers.put("/webapp.html", q -> data.getString("WebApp"));
        handlers.put("/media/", this::media);
        handlers.put("/content/ContentShow", this::content);
        handlers.put("/web/", q -> data.getJSONObject("WebPages").getString(q.get("Path").substring("/web/".length())));
        handlers.put("/clist/List", this::list);
        handlers.put("/clist/Delete", this::deleteListItem);
        handlers.put("/clist/Products", this::products);
        handlers.put("/weshop/shop/WsShopInfo", q -> find(data.getJSONArray("Shops"), "ShopID", q.get("shopId")));
        handlers.put("/weshop/shop/WsSearchItems", this::searchItems);
        handlers.put("/weshop/shoploc/wsloclist", this::aroundShops);
        handlers.put("/weshop/shoploc/wslocdetails", q -> find(data.getJSONArray("AroundShops"), "ID", q.get("locId")));
        handlers.put("/map/StaticImage", this::image);
        handlers.put("/utility/Update", q -> data.has("Update") ? new JSONObject(data.getJSONObject("Update").toString()) : status(false, "当前已是最新版本"));
        handlers.put("/weshop/login/WsUserLogout", this::logout);
        handlers.put("/utility/CheckNew", this::checkNew);
        handlers.put("/passport/UserLogin", q -> login(form(q, "p")));
        handlers.put("/passport/UserReg", q -> registerUser(form(q, "PassWord")));
        handlers.put("/passport/UserPswEdit", q -> changePassword(form(q, "OldPassWord", "NewPassWord")));
        handlers.put("/passport/UserNameEdit", this::changeUsername);
        handlers.put("/weshop/message/WsMessageLast", this::messageLast);
        handlers.put("/weshop/message/WsMessageHistory", this::messageHistory);
        handlers.put("/weshop/friend/WsFriendDynamic", q -> page(data.getJSONArray("FriendDynamics"), q, "Items"));
        handlers.put("/utility/CityList", this::cityList);
        handlers.put("/weshop/user/WsReceiverList", q -> user(q) == null ? loginFirst() : new JSONObject().put("Receivers", owned("Receivers", user(q))));
        handlers.put("/weshop/user/WsReceiverAdd", q -> saveReceiver(q, null));
        handlers.put("/weshop/user/WsReceiverModify", q -> saveReceiver(q, q.get("ID")));
        handlers.put("/weshop/user/WsReceiverDelete", this::deleteReceiver);
        handlers.put("/weshop/coupon/wsusercouponlist", this::coupons);
        handlers.put("/weshop/coupon/WsDrawCoupon", this::drawCoupon);
        handlers.put("/weshop/coupon/WsAcceptCoupon", q -> answerOffer(q, true));
        handlers.put("/weshop/coupon/WsRejectCoupon", q -> answerOffer(q, false));
        handlers.put("/weshop/order/WsOrderPay", this::orderPay);
        handlers.put("/weshop/order/WsOrderPayCheck", this::orderPayCheck);
        handlers.put("/pay/PayGet", this::payGet);
        handlers.put("/umspaysh/upload/", q -> "stand-in for the UMS pay plugin's APK, which can't be had\n".repeat(500).getBytes(StandardCharsets.UTF_8));
        handlers.put("/weshop/login/WsUserLoginCheck", this::loginCheck);
        handlers.put("/weshop/item/WsItemDetail", this::itemDetail);
        handlers.put("/weshop/item/WsCommentPublish", this::publishComment);
        handlers.put("/weshop/item/WsCommentDelete", this::deleteComment);
        handlers.put("/weshop/shop/WsShopImage", this::shopImage);
        handlers.put("/weshop/item/WsCommentList", this::comments);
        handlers.put("/weshop/item/WsCommentApproval", this::approveComment);
        handlers.put("/weshop/cart/WsCartList", this::cart);
        handlers.put("/weshop/order/WsOrderConfirm", this::orderConfirm);
        handlers.put("/weshop/order/WsOrderSubmit", this::orderSubmit);
        handlers.put("/weshop/order/WsOrderList", this::orderList);
        handlers.put("/weshop/order/WsOrderDetail", this::orderDetail);
        handlers.put("/weshop/order/WsOrderLogistic", this::logistic);
        handlers.put("/weshop/order/WsOrderArgue", this::argue);
        handlers.put("/weshop/upload/WsPicUpload", this::uploadPicture);
        handlers.put("/weshop/upload/", q -> pictures.get(Integer.parseInt(q.get("Path").replaceAll("\\D", "")) - 1));
        handlers.put("/weshop/order/WsOrderFinish", this::finishOrder);
    }

    /** A page of the conversations, each as its newest message, with the count of its unread ones. */
    private JSONObject messageLast(Map<String, String> q) throws JSONException {
        JSONArray conversations = data.getJSONArray("Conversations");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < conversations.length(); i++) {
            JSONObject c = conversations.getJSONObject(i);
            JSONObject newest = c.getJSONArray("Messages").getJSONObject(0);
            rows.put(new JSONObject().put("LastID", newest.get("MessageID")).put("Title", c.get("Title")).put("IconUrl", c.get("IconUrl"))
                    .put("Text", newest.get("Content")).put("Time", newest.get("Time")).put("Count", c.getInt("Unread")));
        }
        return page(rows, q, "Items");
    }

    /**
     * A page of the conversation whose newest message is LastID, newest first, with its images and
     * the time of its oldest message; the conversation is read from now on.
     */
    private JSONObject messageHistory(Map<String, String> q) throws JSONException {
        JSONArray conversations = data.getJSONArray("Conversations");
        for (int i = 0; i < conversations.length(); i++) {
            JSONArray messages = conversations.getJSONObject(i).getJSONArray("Messages");
            if (String.valueOf(messages.getJSONObject(0).get("MessageID")).equals(q.get("LastID"))) {
                conversations.getJSONObject(i).put("Unread", 0);
                JSONObject reply = page(messages, q, "Items");
                JSONArray items = reply.getJSONArray("Items");
                JSONArray images = new JSONArray();
                for (int j = 0; j < items.length(); j++) {
                    JSONObject m = items.getJSONObject(j);
                    if (m.has("ImageID")) {
                        images.put(new JSONObject().put("ImageID", m.get("ImageID")).put("ImageUrl", m.get("ImageUrl"))
                                .put("Title", m.get("ImageTitle")).put("Time", m.get("Time")));
                    }
                }
                return reply.put("Images", images).put("LastTime", items.length() == 0 ? "" : items.getJSONObject(items.length() - 1).get("Time"));
            }
        }
        return status(false, "没有找到这个会话：LastID=" + q.get("LastID"));
    }

    /** The regions under ParentID, 1 being the top: the provinces. */
    private JSONObject cityList(Map<String, String> q) throws JSONException {
        JSONArray all = data.getJSONArray("Regions");
        String parent = q.getOrDefault("ParentID", "");
        if (!parent.equals("1") && row(all, "ID", parent) == null) {
            return status(false, "没有这个地区");
        }
        JSONArray cities = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).get("ParentID")).equals(parent)) {
                cities.put(new JSONObject(all.getJSONObject(i), new String[] { "ID", "Name" }));
            }
        }
        return new JSONObject().put("Cities", cities).put("HasNextLevel", cities.length() > 0);
    }

    /**
     * Adds an address to the user's (id null) or changes the user's address of that id. The regions
     * must be a province, a city of it and a district of that; the new default is the only one.
     */
    private JSONObject saveReceiver(Map<String, String> q, String id) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        JSONArray mine = owned("Receivers", user);
        JSONObject receiver = id == null ? new JSONObject() : row(mine, "ID", id);
        if (receiver == null) {
            return status(false, "没有这个地址");
        }
        JSONArray regions = data.getJSONArray("Regions");
        JSONObject province = row(regions, "ID", q.get("Province"));
        JSONObject city = row(regions, "ID", q.get("City"));
        JSONObject district = row(regions, "ID", q.get("District"));
        if (province == null || city == null || district == null || province.getInt("ParentID") != 1
                || city.getInt("ParentID") != province.getInt("ID") || district.getInt("ParentID") != city.getInt("ID")) {
            return status(false, "请选择正确的省市区");
        }
        for (String key : new String[] { "address", "receiverName", "mobileNumber", "postCode" }) {
            if (q.getOrDefault(key, "").isEmpty()) {
                return status(false, "请填写完整的收货地址");
            }
        }
        boolean isDefault = "true".equals(q.get("IsDefault"));
        for (int i = 0; isDefault && i < mine.length(); i++) {
            mine.getJSONObject(i).put("IsDefault", false);
        }
        receiver.put("IsDefault", isDefault).put("ReceiverName", q.get("receiverName")).put("Province", province.getInt("ID"))
                .put("City", city.getInt("ID")).put("District", district.getInt("ID")).put("Address", q.get("address"))
                .put("FullAddress", province.getString("Name") + " " + city.getString("Name") + " " + district.getString("Name") + " " + q.get("address"))
                .put("MobileNumber", q.get("mobileNumber")).put("PostCode", q.get("postCode")).put("AreaCode", q.getOrDefault("areaCode", ""))
                .put("PhoneNumber", q.getOrDefault("phoneNumber", "")).put("PhoneExt", q.getOrDefault("phoneExt", ""));
        if (id == null) {
            JSONArray all = data.getJSONArray("Receivers");
            int next = 1;
            for (int i = 0; i < all.length(); i++) {
                next = Math.max(next, all.getJSONObject(i).getInt("ID") + 1);
            }
            all.put(receiver.put("ID", next).put("UID", user.getInt("UID")));
        }
        return new JSONObject().put("ID", receiver.getInt("ID"));
    }

    /** Removes the user's address of that id. */
    private JSONObject deleteReceiver(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        JSONArray all = data.getJSONArray("Receivers");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("UID") == user.getInt("UID") && String.valueOf(all.getJSONObject(i).get("ID")).equals(q.get("ID"))) {
                all.remove(i);
                return status(true, "已删除");
            }
        }
        return status(false, "没有这个地址");
    }

    /** A page of a list: its categories at the top level, else its shops that match the query's fields. */
    private JSONObject list(Map<String, String> q) throws JSONException {
        JSONObject list = find(data.getJSONArray("CLists"), "ActionID", q.get("ActionID"));
        if (list.has("StatusInfo")) {
            return list;
        }
        String key = list.has("Categories") && q.getOrDefault("CategoryID", "0").equals("0") ? "Categories" : "Shops";
        return page(matching(list.getJSONArray(key), q), q, key).put("Header", list.opt("Header"));
    }

    /** Removes the shop ID from the list ActionID. */
    private JSONObject deleteListItem(Map<String, String> q) throws JSONException {
        JSONArray lists = data.getJSONArray("CLists");
        for (int i = 0; i < lists.length(); i++) {
            JSONArray shops = lists.getJSONObject(i).optJSONArray("Shops");
            if (shops == null || !String.valueOf(lists.getJSONObject(i).get("ActionID")).equals(q.get("ActionID"))) {
                continue;
            }
            for (int j = 0; j < shops.length(); j++) {
                if (String.valueOf(shops.getJSONObject(j).get("ID")).equals(q.get("ID"))) {
                    shops.remove(j);
                    return status(true, "");
                }
            }
        }
        return status(false, "没有找到：ID=" + q.get("ID"));
    }

    /** A page of the product list ListID. */
    private JSONObject products(Map<String, String> q) throws JSONException {
        JSONObject list = find(data.getJSONArray("MLists"), "ListID", q.get("ListID"));
        return list.has("StatusInfo") ? list : page(list.getJSONArray("Items"), q, "Items");
    }

    /** A page of the nearby shops of the region DistrictID (0: all) whose names hold the keyword, headed by the region. */
    private JSONObject aroundShops(Map<String, String> q) throws JSONException {
        String id = q.getOrDefault("DistrictID", "0");
        JSONObject district = id.equals("0") ? new JSONObject().put("Name", "") : find(data.getJSONArray("Regions"), "ID", id);
        if (district.has("StatusInfo")) {
            return district;
        }
        JSONArray rows = matching(data.getJSONArray("AroundShops"), q);
        JSONArray found = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("Name").contains(q.getOrDefault("Keyword", "").trim())) {
                found.put(rows.get(i));
            }
        }
        return page(found, q, "Shops").put("Header", new JSONObject().put("Title", district.getString("Name")));
    }

    /** The rows whose fields equal the query's values of the same name; a value of "" or 0 matches all. */
    static JSONArray matching(JSONArray rows, Map<String, String> q) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            boolean match = true;
            for (Map.Entry<String, String> p : q.entrySet()) {
                match &= !rows.getJSONObject(i).has(p.getKey()) || p.getValue().matches("0?")
                        || String.valueOf(rows.getJSONObject(i).get(p.getKey())).equals(p.getValue());
            }
            if (match) {
                found.put(rows.get(i));
            }
        }
        return found;
    }

    /** Page CurrentPage of the rows under the key, PageSize a page (8 when it is 0 or not given), with its PageInfo. */
    static JSONObject page(JSONArray rows, Map<String, String> q, String key) throws JSONException {
        int size = Integer.parseInt(q.getOrDefault("PageSize", "0"));
        size = size > 0 ? size : 8;
        int current = Math.max(1, Integer.parseInt(q.getOrDefault("CurrentPage", "1")));
        JSONArray page = new JSONArray();
        for (int i = (current - 1) * size; i < Math.min(rows.length(), current * size); i++) {
            page.put(rows.get(i));
        }
        return new JSONObject().put(key, page).put("PageInfo", new JSONObject().put("CurrentPage", current)
                .put("PageCount", Math.max(1, (rows.length() + size - 1) / size)).put("TotalCount", rows.length()));
    }

    /**
     * Page CurrentPage (from 0) of the shop's items in category cid (0 for all), with the tag, whose
     * titles hold the keywords.
     */
    private JSONObject searchItems(Map<String, String> q) throws JSONException {
        JSONObject shop = find(data.getJSONArray("Shops"), "ShopID", q.get("shopId"));
        if (shop.has("StatusInfo")) {
            return shop;
        }
        String cid = q.getOrDefault("cid", "0");
        String tag = q.getOrDefault("tag", "");
        JSONArray items = shop.getJSONArray("Items");
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if ((cid.equals("0") || cid.equals(item.optString("CategoryID"))) && (tag.isEmpty() || tag.equals(item.optString("Tag")))
                    && item.getString("Title").contains(q.getOrDefault("keywords", "").trim())) {
                found.put(item);
            }
        }
        int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
        int current = Integer.parseInt(q.getOrDefault("CurrentPage", "0"));
        JSONArray page = new JSONArray();
        for (int i = current * size; i < Math.min(found.length(), (current + 1) * size); i++) {
            page.put(found.get(i));
        }
        return new JSONObject().put("Items", page).put("PageInfo", new JSONObject().put("CurrentPage", current)
                .put("PageCount", (found.length() + size - 1) / size));
    }

    /** The login string of the account whose password matches. */
    private JSONObject login(Map<String, String> q) throws JSONException {
        JSONObject user = row(data.getJSONArray("Users"), "UserName", q.getOrDefault("u", ""));
        if (user == null || !user.getString("PassWord").equals(q.get("p"))) {
            return status(false, "用户名或密码错误");
        }
        return new JSONObject().put("LoginStr", user.getString("LoginStr"));
    }

    /** A new account for a free username and an 11-digit mobile; without a password one is made. */
    private JSONObject registerUser(Map<String, String> q) throws JSONException {
        String name = q.getOrDefault("UserName", "");
        if (name.isEmpty() || !q.getOrDefault("Mobile", "").matches("\\d{11}")) {
            return status(false, "请填写用户名和11位手机号");
        }
        if (row(data.getJSONArray("Users"), "UserName", name) != null) {
            return status(false, "用户名已存在");
        }
        String password = q.getOrDefault("PassWord", "").isEmpty() ? String.valueOf(100000 + random.nextInt(900000)) : q.get("PassWord");
        data.getJSONArray("Users").put(new JSONObject().put("UserName", name).put("PassWord", password).put("Mobile", q.get("Mobile"))
                .put("Code", q.getOrDefault("Code", "")).put("LoginStr", Long.toHexString(random.nextLong())));
        return status(true, "注册成功，用户名：" + name + "，密码：" + password);
    }

    /** The logged-in account's password changes when the old one matches. */
    private JSONObject changePassword(Map<String, String> q) throws JSONException {
        JSONObject user = row(data.getJSONArray("Users"), "LoginStr", q.get("LoginStr"));
        if (user == null) {
            return status(false, "请先登录");
        }
        if (!user.getString("PassWord").equals(q.get("OldPassWord"))) {
            return status(false, "原密码错误");
        }
        if (q.getOrDefault("NewPassWord", "").isEmpty()) {
            return status(false, "新密码不能为空");
        }
        user.put("PassWord", q.get("NewPassWord"));
        return status(true, "密码修改成功");
    }

    /** The logged-in account's username changes to a free one when the old one matches. */
    private JSONObject changeUsername(Map<String, String> q) throws JSONException {
        JSONObject user = row(data.getJSONArray("Users"), "LoginStr", q.get("LoginStr"));
        String name = q.getOrDefault("NewUserName", "");
        if (user == null || !user.getString("UserName").equals(q.get("OldUserName"))) {
            return status(false, "原用户名不是当前登录的用户");
        }
        if (name.isEmpty() || row(data.getJSONArray("Users"), "UserName", name) != null) {
            return status(false, "新用户名为空或已存在");
        }
        user.put("UserName", name);
        return status(true, "用户名修改成功");
    }

    /** The shop session of the Token sent ends; the device's account stays. */
    private JSONObject logout(Map<String, String> q) throws JSONException {
        if (sessions.remove(q.getOrDefault("Token", "")) == null) {
            return status(false, "尚未登录");
        }
        return status(true, "已退出登录");
    }

    /** All notices after the one the app has shown last. */
    private JSONObject checkNew(Map<String, String> q) throws JSONException {
        JSONArray notices = data.getJSONArray("Notices");
        JSONArray after = new JSONArray();
        for (int i = 0; i < notices.length(); i++) {
            if (notices.getJSONObject(i).getInt("ID") > Integer.parseInt(q.getOrDefault("LastID", "0"))) {
                after.put(notices.getJSONObject(i));
            }
        }
        return new JSONObject().put("Notices", after);
    }

    /** A device gets one account; it is refused a second one. */
    private JSONObject register(Map<String, String> q) throws JSONException {
        String device = q.getOrDefault("DevID", "");
        if (q.getOrDefault("DevName", "").isEmpty() || accountsByDevice.containsKey(device)) {
            return status(false, "该设备已注册过账号，请直接登录");
        }
        JSONObject account = new JSONObject().put("UserName", "u" + (10000 + accountsByDevice.size()))
                .put("PassWord", String.valueOf(100000 + random.nextInt(900000))).put("LoginStr", Long.toHexString(random.nextLong()));
        if (!device.isEmpty()) {
            accountsByDevice.put(device, account);
        }
        data.getJSONArray("Users").put(account);
        return new JSONObject(account.toString());
    }

    /** The newest notice after the one the app saw last, or an empty message. */
    private JSONObject notice(Map<String, String> q) throws JSONException {
        JSONArray notices = data.getJSONArray("Notices");
        JSONObject reply = new JSONObject().put("Message", "").put("Url", "").put("LastID", q.getOrDefault("LastID", "0"))
                .put("LastDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (int i = 0; i < notices.length(); i++) {
            JSONObject n = notices.getJSONObject(i);
            if (n.getInt("ID") > Integer.parseInt(reply.getString("LastID"))) {
                reply.put("Message", n.getString("Message")).put("Url", n.getString("Url")).put("LastID", String.valueOf(n.getInt("ID")));
            }
        }
        return reply;
    }

    /**
     * A form page. One that takes a form's submission refuses an empty input, keeps the fields in
     * Feedback and shows them back with their number there.
     */
    private JSONObject actionPage(Map<String, String> q) throws JSONException {
        JSONObject page = find(data.getJSONArray("ActionPages"), "PageID", q.get("PageID"));
        if (!page.has("Form")) {
            return page;
        }
        JSONArray fields = find(data.getJSONArray("ActionPages"), "PageID", page.getString("Form")).getJSONArray("Rows");
        JSONObject kept = new JSONObject().put("SourceID", q.getOrDefault("SourceID", ""));
        JSONArray rows = new JSONArray();
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            String value = q.getOrDefault(field.optString("Name"), "").trim();
            if (field.getString("Type").equals("Input") && value.isEmpty()) {
                return status(false, "请填写" + field.getString("Title"));
            } else if (field.has("Name")) {
                kept.put(field.getString("Name"), value);
                String text = field.getString("Type").equals("CheckBox") ? (value.equals("1") ? "是" : "否") : value;
                rows.put(new JSONObject().put("Type", "Item").put("Title", field.getString("Title")).put("Text", text));
            }
        }
        data.getJSONArray("Feedback").put(kept);
        rows.put(new JSONObject().put("Type", "Item").put("Title", "编号").put("Text", String.valueOf(data.getJSONArray("Feedback").length())));
        return page.put("Rows", rows);
    }

    /** A page of PageSize of a post's comments (Tab 1) or reposts (Tab 2), with the next page while there are more. */
    private JSONObject weiboDetail(Map<String, String> q) throws JSONException {
        JSONObject post = find(data.getJSONArray("Contents"), "ActionID", q.get("WeiboID"));
        if (post.has("StatusInfo")) {
            return post;
        }
        JSONArray all = post.getJSONArray("2".equals(q.get("Tab")) ? "Reposts" : "Comments");
        int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
        int size = Integer.parseInt(q.getOrDefault("PageSize", "10"));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++) {
            items.put(all.get(i));
        }
        JSONObject reply = new JSONObject().put("Items", items).put("CurrentPage", page);
        return page * size < all.length() ? reply.put("NextPage", String.valueOf(page + 1)) : reply;
    }

    /** One of the items that a shake can get, at random. */
    private JSONObject shake(Map<String, String> q) throws JSONException {
        JSONArray items = data.getJSONArray("ShakeItems");
        return items.length() == 0 ? status(false, "暂时没有可摇的商品") : new JSONObject().put("Item", items.get(random.nextInt(items.length())));
    }

    /**
     * A content page: the one of that Url, else of that NavID, SourceID or ActionID. Of one with
     * Pages, page CurrentPage; unless NoOptimize is 1 the layout is optimised: its own styles go.
     */
    private JSONObject content(Map<String, String> q) throws JSONException {
        String url = q.getOrDefault("Url", "");
        String id = q.getOrDefault("ActionID", "");
        for (String key : new String[] { "SourceID", "NavID" }) {
            id = q.getOrDefault(key, "").isEmpty() ? id : q.get(key);
        }
        JSONObject row = url.isEmpty() ? find(data.getJSONArray("Contents"), "ActionID", id) : find(data.getJSONArray("Contents"), "Url", url);
        JSONArray pages = (JSONArray) row.remove("Pages");
        int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
        if (pages == null) {
            return row;
        } else if (page < 1 || page > pages.length()) {
            return status(false, "没有第" + page + "页");
        }
        String html = pages.getString(page - 1);
        return row.put("Html", "1".equals(q.get("NoOptimize")) ? html : html.replaceAll(" style=\"[^\"]*\"", "")).put("PageCount", pages.length());
    }

    /** A phone of 11 digits gets a new six-digit code. */
    private JSONObject sendPhoneCode(Map<String, String> q) {
        String phone = q.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return status(false, "手机号格式不正确");
        }
        phoneCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
        return status(true, "验证码已发送");
    }

    /** The code sent to the phone logs its member in, a new member for a new phone; the code is then used up. */
    private JSONObject loginByPhone(Map<String, String> q) throws JSONException {
        String phone = q.getOrDefault("phone", "");
        if (!q.getOrDefault("code", "").equals(phoneCodes.get(phone))) {
            return status(false, "验证码错误");
        }
        phoneCodes.remove(phone);
        JSONArray users = data.getJSONArray("Users");
        JSONObject user = row(users, "Phone", phone);
        if (user == null) {
            user = new JSONObject().put("UID", users.length() + 1).put("Name", "用户" + phone.substring(7)).put("Phone", phone)
                    .put("AvatarUrl", "/image/avatar_70x70.png");
            users.put(user);
        }
        String token = Long.toHexString(random.nextLong());
        sessions.put(token, user.getInt("UID"));
        return status(true, "登录成功").put("Token", token);
    }

    /** The member of the request's session token, or null. */
    private JSONObject user(Map<String, String> q) throws JSONException {
        Integer uid = sessions.get(q.getOrDefault("Token", ""));
        return uid == null ? null : row(data.getJSONArray("Users"), "UID", uid);
    }

    /** A refusal that offers the login. */
    private static JSONObject loginFirst() throws JSONException {
        JSONObject reply = status(false, "请先登录");
        reply.getJSONObject("StatusInfo").getJSONArray("Actions").put(new JSONObject().put("ActionType", 1500).put("Title", "手机登录"));
        return reply;
    }

    private static JSONObject member(JSONObject user) throws JSONException {
        return new JSONObject(user, new String[] { "UID", "Name", "AvatarUrl" });
    }

    private JSONArray orders(JSONObject user) throws JSONException {
        return owned("Orders", user);
    }

    /** The rows of the list under the key that belong to the user (the rows themselves). */
    private JSONArray owned(String key, JSONObject user) throws JSONException {
        JSONArray all = data.getJSONArray(key);
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("UID") == user.getInt("UID")) {
                mine.put(all.getJSONObject(i));
            }
        }
        return mine;
    }

    /** The logged-in member, with the orders when there are any. */
    private JSONObject userInfo(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        JSONObject reply = new JSONObject().put("User", member(user));
        if (orders(user).length() > 0) {
            reply.put("ShopInfo", new JSONObject().put("OrderInfo", new JSONObject().put("Title", "我的订单").put("Orders", orders(user))));
        }
        return reply;
    }

    /** The member's orders counted by status, in the order of the user page's filters. */
    private JSONObject orderCounts(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        String[] names = { "First", "Second", "Third", "Fourth", "Fifth" };
        int[] statuses = { 3, 4, 5, 8, 6 };
        JSONObject reply = new JSONObject();
        JSONArray mine = orders(user);
        for (int s = 0; s < names.length; s++) {
            int count = 0;
            for (int i = 0; i < mine.length(); i++) {
                count += mine.getJSONObject(i).getInt("Status") == statuses[s] ? 1 : 0;
            }
            reply.put(names[s] + "StatusCount", count);
        }
        return reply;
    }

    /**
     * The member's cart by shop: each shop's products with their counts, a stock note when a count is
     * above the stock, and the shop's tag, gifts, delivery options and the promotions its amount reaches.
     */
    private JSONObject cart(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        JSONArray groups = new JSONArray();
        JSONArray shops = data.getJSONArray("CartShops");
        JSONArray cart = data.getJSONArray("Carts");
        for (int s = 0; s < shops.length(); s++) {
            JSONObject shop = new JSONObject(shops.getJSONObject(s).toString());
            JSONArray items = new JSONArray();
            double amount = 0;
            for (int i = 0; i < cart.length(); i++) {
                JSONObject sku = row(data.getJSONArray("Skus"), "SkuID", cart.getJSONObject(i).get("SkuID"));
                int count = cart.getJSONObject(i).getInt("Count");
                if (cart.getJSONObject(i).getInt("UID") == user.getInt("UID") && sku.getInt("ShopID") == shop.getInt("ShopID")) {
                    items.put(new JSONObject(sku.toString()).put("Count", count));
                    amount += sku.getDouble("Price") * count;
                    shop.put("Stock", count > sku.getInt("Stock") ? "库存不足" : shop.optString("Stock"));
                }
            }
            if (items.length() > 0) {
                groups.put(shop.put("Items", items).put("Promotions", reached(shop.getJSONArray("Promotions"), amount)));
            }
        }
        return new JSONObject().put("Groups", groups);
    }

    /** The offers that an amount reaches: those whose Condition, if any, is not above it. */
    private static JSONArray reached(JSONArray offers, double amount) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < offers.length(); i++) {
            if (offers.getJSONObject(i).optDouble("Condition", 0) <= amount) {
                found.put(offers.get(i));
            }
        }
        return found;
    }

    /**
     * The member's order of BuyCount (the last one given) of SkuID, else of the item ItemID, to the
     * address ReceiverID, else the default one: its amount, the coupons it reaches, the value of the
     * coupon CouponID if reached, the shop's best promotion reached, and the actions that pick the
     * address and submit it.
     */
    private JSONObject orderConfirm(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        JSONObject sku = row(data.getJSONArray("Skus"), "SkuID", q.getOrDefault("SkuID", ""));
        sku = sku == null ? row(data.getJSONArray("Skus"), "ItemID", q.getOrDefault("ItemID", "")) : sku;
        int count = Integer.parseInt(q.getOrDefault("BuyCount", "1"));
        if (user == null) {
            return loginFirst();
        } else if (sku == null) {
            return status(false, "没有这个商品");
        } else if (count < 1 || count > sku.getInt("Stock")) {
            return status(false, "库存不足，最多可买" + sku.getInt("Stock") + sku.getString("Unit"));
        }
        double goods = sku.getDouble("Price") * count;
        JSONArray coupons = reached(data.getJSONArray("OrderCoupons"), goods);
        JSONObject coupon = row(coupons, "ID", q.getOrDefault("CouponID", "0"));
        double off = coupon == null ? 0 : coupon.optDouble("Reward", 0);
        JSONArray promotions = reached(row(data.getJSONArray("CartShops"), "ShopID", sku.get("ShopID")).getJSONArray("Promotions"), goods);
        double promotion = 0;
        for (int i = 0; i < promotions.length(); i++) {
            promotion = Math.max(promotion, promotions.getJSONObject(i).optDouble("Reward", 0));
        }
        JSONObject receiver = row(owned("Receivers", user), "ID", q.getOrDefault("ReceiverID", "0"));
        receiver = receiver == null ? row(owned("Receivers", user), "IsDefault", true) : receiver;
        String param = "&SkuID=" + sku.get("SkuID") + "&BuyCount=" + count + "&CouponID=" + (coupon == null ? 0 : coupon.get("ID"))
                + "&ReceiverID=" + (receiver == null ? 0 : receiver.get("ID"));
        return new JSONObject().put("Items", new JSONArray().put(new JSONObject(sku.toString()).put("Count", count)))
                .put("Amounts", new JSONArray().put(new JSONObject().put("Title", "商品金额").put("Amount", String.format("%.2f", goods)))
                        .put(new JSONObject().put("Title", "优惠券").put("Amount", String.format("-%.2f", off)))
                        .put(new JSONObject().put("Title", "店铺优惠").put("Amount", String.format("-%.2f", promotion))))
                .put("Total", goods).put("PayAmount", goods - off - promotion).put("BuyCount", count)
                .put("Address", receiver == null ? "" : receiver.get("ReceiverName") + " " + receiver.get("FullAddress")).put("Coupons", coupons)
                .put("CouponResult", new JSONObject().put("Count", coupons.length()).put("Coupon", String.valueOf(off)))
                .put("PromotionResult", new JSONObject().put("Promotion", String.valueOf(promotion)))
                .put("SubmitAction", new JSONObject().put("ActionType", 2002).put("Title", "提交订单").put("ActionParam", param))
                .put("AddressAction", new JSONObject().put("ActionType", 2600).put("Title", "选择收货地址"));
    }

    /** Keeps the order that the confirmation works out for the member, waiting for payment, under a new TID; the reply offers to pay it. */
    private JSONObject orderSubmit(Map<String, String> q) throws JSONException {
        JSONObject order = orderConfirm(q);
        if (!order.has("Items")) {
            return order;
        } else if (order.getString("Address").isEmpty()) {
            return status(false, "请先添加收货地址");
        }
        JSONArray orders = data.getJSONArray("Orders");
        int tid = 3001 + orders.length();
        JSONObject sku = order.getJSONArray("Items").getJSONObject(0);
        orders.put(new JSONObject().put("UID", user(q).getInt("UID")).put("TID", tid).put("Status", 3).put("Title", "订单 " + tid + " · 待付款")
                .put("Amount", order.getDouble("PayAmount")).put("Address", order.get("Address")).put("Detail", new JSONObject().put("Items", new JSONArray().put(new JSONObject()
                        .put("Title", sku.get("Name")).put("Images", new JSONArray().put(sku.get("ImageUrl"))).put("Price", sku.get("Price"))
                        .put("Count", sku.get("Count"))))));
        JSONObject reply = status(true, "订单已提交，订单号 " + tid);
        reply.getJSONObject("StatusInfo").getJSONArray("Actions")
                .put(new JSONObject().put("ActionType", 2300).put("Title", "去付款").put("ActionParam", "&TID=" + tid + "&TIDs=" + tid));
        return reply.put("TID", tid);
    }

    /** The names of the order statuses, in the order of the user page's filters. */
    private static final Map<Integer, String> ORDER_STATUS = Map.of(3, "待付款", 4, "待发货", 5, "待收货", 8, "待评价", 6, "退款中", 7, "已完成");

    /** A page of the member's orders, newest first, of the status FilterType (0 for all), each with its count of pieces and amount. */
    private JSONObject orderList(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        JSONArray mine = orders(user);
        JSONArray rows = new JSONArray();
        String filter = q.getOrDefault("FilterType", "0");
        for (int i = mine.length() - 1; i >= 0; i--) {
            JSONObject order = mine.getJSONObject(i);
            JSONArray items = order.getJSONObject("Detail").getJSONArray("Items");
            int count = 0;
            for (int j = 0; j < items.length(); j++) {
                count += items.getJSONObject(j).optInt("Count", 1);
            }
            if (filter.equals("0") || filter.equals(String.valueOf(order.get("Status")))) {
                rows.put(new JSONObject().put("TID", order.get("TID")).put("Title", order.get("Title")).put("Count", count).put("Price", order.get("Amount")));
            }
        }
        return page(rows, q, "Orders");
    }

    /** The member's order of the query's TID, or null. */
    private JSONObject myOrder(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        return user == null ? null : row(orders(user), "TID", q.get("TID"));
    }

    /** The refusal when there is no such order of the member. */
    private JSONObject noOrder(Map<String, String> q) throws JSONException {
        return user(q) == null ? loginFirst() : status(false, "没有这个订单：" + q.get("TID"));
    }

    private static JSONObject action(int type, String title, String param) throws JSONException {
        return new JSONObject().put("ActionType", type).put("Title", title).put("ActionParam", param);
    }

    /**
     * The member's order TID: a row for each product (with the logistics once shipped), the summary
     * row, its texts, and the actions: the refund, once paid and not disputed yet, the payment,
     * while unpaid, then the order's own ones (its evaluation, once received).
     */
    private JSONObject orderDetail(Map<String, String> q) throws JSONException {
        JSONObject order = myOrder(q);
        if (order == null) {
            return noOrder(q);
        }
        Object tid = order.get("TID");
        int status = order.getInt("Status");
        JSONArray items = order.getJSONObject("Detail").getJSONArray("Items");
        JSONArray rows = new JSONArray();
        double goods = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            goods += item.optDouble("Price") * item.optInt("Count", 1);
            rows.put(new JSONObject().put("Name", item.get("Title")).put("ImageUrl", item.getJSONArray("Images").get(0)).put("Price", item.opt("Price"))
                    .put("Count", item.optInt("Count", 1)).put("Spec", item.optString("Spec")).put("Tag", item.optString("Tag"))
                    .put("Action", item.optJSONObject("Action") == null ? new JSONObject() : item.get("Action"))
                    .put("Actions", status == 5 || status == 8 ? new JSONArray().put(action(2100, "查看物流", "&TID=" + tid)) : new JSONArray()));
        }
        JSONArray actions = new JSONArray().put(action(2101, "申请退款", "TID=" + tid).put("Enabled", status == 4 || status == 5 || status == 8))
                .put(action(2300, "去付款", "&TID=" + tid + "&TIDs=" + tid).put("Enabled", status == 3));
        for (int i = 0; order.has("Actions") && i < order.getJSONArray("Actions").length(); i++) {
            actions.put(order.getJSONArray("Actions").get(i));
        }
        return new JSONObject().put("Items", rows.put(new JSONObject()))
                .put("Info", new JSONArray().put("订单号：" + tid).put("状态：" + ORDER_STATUS.get(status)).put("收货地址：" + order.optString("Address", user(q).optString("Address"))))
                .put("Amounts", new JSONArray().put(String.format("商品金额：¥%.2f", goods)).put(String.format("实付：¥%.2f", order.getDouble("Amount"))))
                .put("Actions", actions);
    }

    /** The parcels of the member's order TID as actions, and the company, number and tracking of parcel Parcel (the first when none). */
    private JSONObject logistic(Map<String, String> q) throws JSONException {
        JSONObject order = myOrder(q);
        if (order == null || !order.has("Parcels")) {
            return order == null ? noOrder(q) : status(false, "该订单还没有物流信息");
        }
        JSONArray parcels = order.getJSONArray("Parcels");
        int picked = Integer.parseInt(q.getOrDefault("Parcel", "1"));
        JSONArray tabs = new JSONArray();
        for (int i = 1; i <= parcels.length(); i++) {
            tabs.put(action(2100, "包裹" + i, "&TID=" + order.get("TID") + "&Parcel=" + i).put("Selected", i == picked));
        }
        JSONObject parcel = parcels.getJSONObject(picked - 1);
        return new JSONObject().put("Parcels", tabs).put("Company", parcel.get("Company")).put("Number", parcel.get("Number")).put("Traces", parcel.get("Traces"));
    }

    /** Records the member's dispute of the order TID with its message; a paid order not disputed yet is refunding from now on. */
    private JSONObject argue(Map<String, String> q) throws JSONException {
        JSONObject order = myOrder(q);
        int status = order == null ? 0 : order.getInt("Status");
        if (order == null) {
            return noOrder(q);
        } else if (q.getOrDefault("msg", "").trim().isEmpty()) {
            return status(false, "请填写退款原因");
        } else if (status != 4 && status != 5 && status != 8) {
            return status(false, "该订单" + ORDER_STATUS.get(status) + "，不能申请退款");
        }
        order.put("Status", 6).put("Title", "订单 " + order.get("TID") + " · " + ORDER_STATUS.get(6)).put("Argue", q.get("msg"));
        return status(true, "退款申请已提交");
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The member of hpUid, or the logged-in one, with a page of the member's rows; phone and address only to the member. */
    private JSONObject homePage(Map<String, String> q) throws JSONException {
        JSONObject self = user(q);
        JSONObject member = q.containsKey("hpUid") ? row(data.getJSONArray("Users"), "UID", q.get("hpUid")) : self;
        if (member == null) {
            return q.containsKey("hpUid") ? status(false, "没有这个会员") : loginFirst();
        }
        boolean own = member == self;
        JSONObject info = new JSONObject().put("Account", member(member)).put("CheckedIn", today().equals(member.optString("LastCheckIn")))
                .put("CheckInCount", member.optInt("CheckInCount")).put("CheckInData", member.optString("LastCheckIn"))
                .put("Phone", own ? member.getString("Phone") : "").put("Address", own ? member.optString("Address") : "");
        JSONArray rows = member.optJSONArray("Items") == null ? new JSONArray() : member.getJSONArray("Items");
        int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
        int from = (Integer.parseInt(q.getOrDefault("CurrentPage", "1")) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(rows.length(), from + size); i++) {
            page.put(rows.get(i));
        }
        return new JSONObject().put("UserInfo", info).put("Items", page);
    }

    /** The logged-in member checks in on the own page, once a day. */
    private JSONObject checkIn(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        if (!String.valueOf(user.get("UID")).equals(q.get("hpUid"))) {
            return status(false, "只能为自己签到");
        }
        if (today().equals(user.optString("LastCheckIn"))) {
            return status(false, "今天已经签到过了");
        }
        user.put("LastCheckIn", today()).put("CheckInCount", user.optInt("CheckInCount") + 1);
        return new JSONObject().put("Data", today());
    }

    /** The member's coupons: all of them with ft=-2, else page CurrentPage. */
    private JSONObject coupons(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        JSONArray mine = owned("Coupons", user);
        return "-2".equals(q.get("ft")) ? new JSONObject().put("Items", mine) : page(mine, q, "Items");
    }

    /** The coupon of a code goes to the member, once per member; the reply says which. */
    private JSONObject drawCoupon(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        JSONObject code = row(data.getJSONArray("CouponCodes"), "Code", q.getOrDefault("key", ""));
        if (code == null) {
            return status(false, "优惠券码无效：" + q.get("key"));
        }
        String uid = String.valueOf(user.get("UID"));
        if (code.getJSONObject("DrawnBy").has(uid)) {
            return status(false, "您已领取过这张优惠券");
        }
        code.getJSONObject("DrawnBy").put(uid, today());
        JSONObject coupon = new JSONObject(code.getJSONObject("Coupon").toString()).put("UID", user.get("UID"));
        data.getJSONArray("Coupons").put(coupon);
        return new JSONObject().put("Message", "领取成功：" + coupon.getString("Title"));
    }

    /** The member's offered coupon of logId: accepted, it is held (no longer offered); rejected, it is gone. */
    private JSONObject answerOffer(Map<String, String> q, boolean accept) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        JSONArray all = data.getJSONArray("Coupons");
        for (int i = 0; i < all.length(); i++) {
            JSONObject coupon = all.getJSONObject(i);
            if (coupon.get("UID").equals(user.get("UID")) && coupon.optInt("LogID") != 0 && coupon.optString("LogID").equals(q.get("logId"))) {
                if (accept) {
                    coupon.remove("LogID");
                } else {
                    all.remove(i);
                }
                return status(true, "");
            }
        }
        return status(false, "没有这张待接受的优惠券");
    }

    /** The member's orders of TIDs (else TID), or null when there is no member or one is not the member's. */
    private JSONArray payOrders(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        JSONArray orders = new JSONArray();
        for (String tid : q.getOrDefault("TIDs", "").isEmpty() ? new String[] { q.getOrDefault("TID", "") } : q.get("TIDs").split(",")) {
            JSONObject order = row(data.getJSONArray("Orders"), "TID", tid);
            if (user == null || order == null || order.getInt("UID") != user.getInt("UID")) {
                return null;
            }
            orders.put(order);
        }
        return orders;
    }

    /** What the channel of PayType takes to pay the member's orders, when they all wait for payment (Status 3). */
    private JSONObject orderPay(Map<String, String> q) throws JSONException {
        JSONArray orders = payOrders(q);
        if (orders == null) {
            return user(q) == null ? loginFirst() : status(false, "没有这个订单");
        }
        double amount = 0;
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("Status") != 3) {
                return status(false, "订单已付款");
            }
            amount += orders.getJSONObject(i).optDouble("Amount", 0);
        }
        String ids = q.getOrDefault("TIDs", "").isEmpty() ? q.get("TID") : q.get("TIDs");
        return payment(q.getOrDefault("PayType", ""), ids, "订单 " + ids, amount);
    }

    /** Whether the member's orders are paid: none waits for payment; only a test marks one paid. */
    private JSONObject orderPayCheck(Map<String, String> q) throws JSONException {
        JSONArray orders = payOrders(q);
        if (orders == null) {
            return user(q) == null ? loginFirst() : status(false, "没有这个订单");
        }
        boolean paid = true;
        for (int i = 0; i < orders.length(); i++) {
            paid &= orders.getJSONObject(i).getInt("Status") != 3;
        }
        return new JSONObject().put("Paid", paid);
    }

    /** The payment of what the action ActionID sells as SourceID ("Payments"), by Alipay (1) or UnionPay (2). */
    private JSONObject payGet(Map<String, String> q) throws JSONException {
        JSONArray found = matching(data.getJSONArray("Payments"), q);
        if (found.length() == 0 || !q.getOrDefault("PayType", "").matches("[12]")) {
            return status(false, "没有这笔付款");
        }
        JSONObject sold = found.getJSONObject(0);
        return payment(q.get("PayType"), "P" + sold.get("ActionID") + "-" + sold.get("SourceID"), sold.getString("Title"), sold.getDouble("Amount"));
    }

    /**
     * What a channel takes to pay the trade: an Alipay order string (1), a UnionPay trade number (2),
     * the pay page (3 Alipay, 4 UnionPay) or the UMS fields, the third one the trade (5).
     */
    private static JSONObject payment(String type, String trade, String subject, double amount) throws JSONException {
        String fee = String.format("%.2f", amount);
        switch (type) {
        case "1":
            return new JSONObject().put("Data", "out_trade_no=\"" + trade + "\"&subject=\"" + subject + "\"&total_fee=\"" + fee + "\"");
        case "2":
            return new JSONObject().put("Data", trade.replaceAll("\\D", ""));
        case "3":
        case "4":
            return new JSONObject().put("Data", "/pay/web" + type);
        case "5":
            return new JSONObject().put("Data", subject + "|" + fee + "|" + trade);
        default:
            return status(false, "不支持这种付款方式");
        }
    }

    /** The member of the session token: id, name and the token. */
    private JSONObject loginCheck(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        return user == null ? status(false, "未登录") : new JSONObject().put("LoginID", user.get("UID")).put("LoginName", user.get("Name"))
                .put("Token", q.get("Token"));
    }

    /**
     * The item itemId with its shop, up to three more of the shop's items, its buyers and its three
     * newest comments; ProductUrl names the item to buy.
     */
    private JSONObject itemDetail(Map<String, String> q) throws JSONException {
        JSONArray shops = data.getJSONArray("Shops");
        for (int s = 0; s < shops.length(); s++) {
            JSONObject shop = shops.getJSONObject(s);
            JSONArray items = shop.getJSONArray("Items");
            JSONObject item = row(items, "ItemID", q.get("itemId"));
            if (item == null) {
                continue;
            }
            JSONArray related = new JSONArray();
            for (int i = 0; i < items.length() && related.length() < 3; i++) {
                if (items.get(i) != item) {
                    related.put(items.get(i));
                }
            }
            JSONArray buyers = new JSONArray();
            JSONArray uids = item.optJSONArray("Buyers") == null ? new JSONArray() : item.getJSONArray("Buyers");
            for (int i = 0; i < uids.length(); i++) {
                buyers.put(member(row(data.getJSONArray("Users"), "UID", uids.get(i))));
            }
            JSONArray comments = data.getJSONArray("Comments");
            JSONArray latest = new JSONArray();
            for (int i = comments.length() - 1; i >= 0 && latest.length() < 3; i--) {
                if (String.valueOf(comments.getJSONObject(i).get("ItemID")).equals(q.get("itemId"))) {
                    latest.put(comment(comments.getJSONObject(i), user(q)));
                }
            }
            JSONObject info = new JSONObject(item, new String[] { "Title", "Price", "Description" }).put("PicList", item.get("Images"));
            return new JSONObject(item, new String[] { "ItemID", "Pictures", "Skus" }).put("Info", info)
                    .put("ProductUrl", "&ItemID=" + item.get("ItemID") + "&ShopID=" + shop.get("ShopID"))
                    .put("Shop", new JSONObject(shop, new String[] { "ShopID", "Name", "HpUid", "AltHpUid", "Action" })
                            .put("ImageUrl", "/weshop/shop/WsShopImage.json?shopId=" + shop.get("ShopID")))
                    .put("RelatedItems", related).put("Buyers", buyers).put("LatestComments", latest);
        }
        return status(false, "没有找到：ItemID=" + q.get("itemId"));
    }

    /**
     * A comment as the app shows it, with its writer's name, avatar and level, and how many members
     * found it useful; the writer may delete it.
     */
    private JSONObject comment(JSONObject row, JSONObject user) throws JSONException {
        JSONObject writer = row(data.getJSONArray("Users"), "UID", row.get("UID"));
        return new JSONObject(row.toString()).put("UserName", writer.optString("Name")).put("AvatarUrl", writer.optString("AvatarUrl"))
                .put("Level", writer.optInt("Level")).put("Deletable", user != null && String.valueOf(user.get("UID")).equals(String.valueOf(row.get("UID"))))
                .put("ApprovalCount", row.has("ApprovedBy") ? row.getJSONArray("ApprovedBy").length() : 0);
    }

    /**
     * Page CurrentPage of the comments on the item ItemID of the shop ShopID (item 0 for all the
     * shop's), newest first; self=1 keeps the logged-in member's own.
     */
    private JSONObject comments(Map<String, String> q) throws JSONException {
        JSONObject shop = row(data.getJSONArray("Shops"), "ShopID", q.get("ShopID"));
        if (shop == null || !"0".equals(q.get("ItemID")) && row(shop.getJSONArray("Items"), "ItemID", q.get("ItemID")) == null) {
            return status(false, "没有找到：ItemID=" + q.get("ItemID") + "&ShopID=" + q.get("ShopID"));
        }
        JSONObject user = user(q);
        JSONArray rows = matching(data.getJSONArray("Comments"), q);
        JSONArray shown = new JSONArray();
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (!"1".equals(q.get("self")) || user != null && String.valueOf(rows.getJSONObject(i).get("UID")).equals(String.valueOf(user.get("UID")))) {
                shown.put(comment(rows.getJSONObject(i), user));
            }
        }
        return page(shown, q, "Comments");
    }

    /** The logged-in member finds a comment useful, once. */
    private JSONObject approveComment(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        JSONObject row = row(data.getJSONArray("Comments"), "CommentID", q.get("commentId"));
        if (row == null) {
            return status(false, "没有找到：commentId=" + q.get("commentId"));
        }
        if (!row.has("ApprovedBy")) {
            row.put("ApprovedBy", new JSONArray());
        }
        JSONArray by = row.getJSONArray("ApprovedBy");
        for (int i = 0; i < by.length(); i++) {
            if (String.valueOf(by.get(i)).equals(String.valueOf(user.get("UID")))) {
                return status(false, "您已经评价过这条评论了");
            }
        }
        by.put(user.get("UID"));
        return status(true, "谢谢您的评价");
    }

    /**
     * The logged-in member's comment on the item, or reply to a comment; a review names its item in
     * its params (ItemID, ShopID) and has a rating and pictures. It comes back as the app shows it.
     */
    private JSONObject publishComment(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        JSONArray urls = pictureUrls(q);
        if (user == null) {
            return loginFirst();
        }
        if (q.getOrDefault("content", "").trim().isEmpty()) {
            return status(false, "请输入评论内容");
        } else if (urls == null) {
            return status(false, "没有这张图片：" + q.get("PicIds"));
        }
        JSONArray comments = data.getJSONArray("Comments");
        int id = 0;
        for (int i = 0; i < comments.length(); i++) {
            id = Math.max(id, comments.getJSONObject(i).getInt("CommentID"));
        }
        JSONObject row = new JSONObject().put("CommentID", id + 1)
                .put("ItemID", Integer.parseInt("0".equals(q.get("itemId")) ? q.getOrDefault("ItemID", "0") : q.get("itemId")))
                .put("ShopID", Integer.parseInt("0".equals(q.getOrDefault("shopId", "0")) ? q.getOrDefault("ShopID", "0") : q.get("shopId")))
                .put("Images", urls).putOpt("Rating", q.get("Rating")).put("UID", user.get("UID")).put("Content", q.get("content"))
                .put("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                .put("ReplyID", Integer.parseInt(q.getOrDefault("replyId", "0"))).put("ReplyUID", Integer.parseInt(q.getOrDefault("replyUserId", "0")));
        comments.put(row);
        return new JSONObject().put("Comment", comment(row, user));
    }

    /** The logged-in member deletes an own comment. */
    private JSONObject deleteComment(Map<String, String> q) throws JSONException {
        JSONObject user = user(q);
        if (user == null) {
            return loginFirst();
        }
        JSONArray comments = data.getJSONArray("Comments");
        for (int i = 0; i < comments.length(); i++) {
            if (String.valueOf(comments.getJSONObject(i).get("CommentID")).equals(q.get("commentId"))) {
                if (!String.valueOf(comments.getJSONObject(i).get("UID")).equals(String.valueOf(user.get("UID")))) {
                    return status(false, "只能删除自己的评论");
                }
                comments.remove(i);
                return status(true, "评论已删除");
            }
        }
        return status(false, "没有找到：commentId=" + q.get("commentId"));
    }

    /** Keeps the logged-in member's picture, the request's body; its id is its place among the kept ones. */
    private JSONObject uploadPicture(Map<String, String> q) throws JSONException {
        byte[] picture = Base64.getDecoder().decode(q.getOrDefault("Body", ""));
        if (user(q) == null) {
            return loginFirst();
        } else if (picture.length == 0) {
            return status(false, "图片是空的");
        }
        pictures.add(picture);
        return new JSONObject().put("PicID", pictures.size());
    }

    /** The addresses of the kept pictures that PicIds names ("1,2,"), or null when one is not kept. */
    private JSONArray pictureUrls(Map<String, String> q) {
        JSONArray urls = new JSONArray();
        for (String id : q.getOrDefault("PicIds", "").split(",")) {
            if (!id.isEmpty() && (!id.matches("[1-9]\\d{0,8}") || Integer.parseInt(id) > pictures.size())) {
                return null;
            } else if (!id.isEmpty()) {
                urls.put("/weshop/upload/" + id + ".jpg");
            }
        }
        return urls;
    }

    /**
     * The member receives the order TID, awaiting receipt or a review, and rates it (1 to 5) with a
     * message and pictures: the order is done and its own actions go.
     */
    private JSONObject finishOrder(Map<String, String> q) throws JSONException {
        JSONObject order = myOrder(q);
        JSONArray urls = pictureUrls(q);
        if (order == null) {
            return noOrder(q);
        } else if (order.getInt("Status") != 5 && order.getInt("Status") != 8) {
            return status(false, "该订单不能确认收货");
        } else if (!q.getOrDefault("Rating", "").matches("[1-5]")) {
            return status(false, "请先评分");
        } else if (urls == null) {
            return status(false, "没有这张图片：" + q.get("PicIds"));
        }
        order.put("Status", 7).put("Title", "订单 " + order.get("TID") + " · " + ORDER_STATUS.get(7)).remove("Actions");
        order.put("Evaluation", new JSONObject().put("Rating", Integer.parseInt(q.get("Rating"))).put("Message", q.getOrDefault("msg", ""))
                .put("Pictures", urls));
        return status(true, "已确认收货");
    }

    /** The image of the shop shopId. */
    private JSONObject shopImage(Map<String, String> q) throws JSONException {
        JSONObject shop = find(data.getJSONArray("Shops"), "ShopID", q.get("shopId"));
        return shop.has("StatusInfo") ? shop : new JSONObject().put("Data", shop.getString("Logo"));
    }

    /** The row itself (not a copy) of a list whose key has the value, or null. */
    private static JSONObject row(JSONArray rows, String key, Object value) {
        for (int i = 0; i < rows.length(); i++) {
            if (String.valueOf(rows.optJSONObject(i).opt(key)).equals(String.valueOf(value))) {
                return rows.optJSONObject(i);
            }
        }
        return null;
    }

    /** The row of a list whose key has the value, or a refusal. */
    static JSONObject find(JSONArray rows, String key, String value) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (String.valueOf(rows.getJSONObject(i).opt(key)).equals(value)) {
                return new JSONObject(rows.getJSONObject(i).toString());
            }
        }
        return status(false, "没有找到：" + key + "=" + value);
    }

    /** A plain PNG of one colour picked by the name, sized by the name's WxH or the Width and Height asked. */
    private byte[] image(Map<String, String> q) throws IOException {
        String name = q.get("Path");
        Matcher size = Pattern.compile("(\\d+)x(\\d+)").matcher(name);
        boolean sized = size.find();
        int w = Integer.parseInt(q.getOrDefault("Width", sized ? size.group(1) : "64"));
        int h = Integer.parseInt(q.getOrDefault("Height", sized ? size.group(2) : "64"));
        int rgb = name.hashCode() & 0x7f7f7f;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 }).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    /** A WAV tone, 8 kHz 8-bit mono, as many seconds long as the name gives (intro_5s.wav), else 3. */
    private byte[] media(Map<String, String> q) {
        Matcher seconds = Pattern.compile("(\\d+)s\\.wav$").matcher(q.get("Path"));
        int n = 8000 * (seconds.find() ? Integer.parseInt(seconds.group(1)) : 3);
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return wav.array();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.writeInt(body.length);
        out.writeBytes(type);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }

    /** Starts the server once per JVM, on the port of the given server address. */
    public static synchronized Server start(String serverUrl) throws IOException, JSONException {
        if (running == null) {
            Server server = new Server(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/replacement/data.json")),
                    StandardCharsets.UTF_8)));
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(serverUrl).getPort()), 0);
            server.http.createContext("/", server::serve);
            server.http.start();
            running = server;
        }
        return running;
    }

    /** Stops the server, as when it is down; the next start begins again from the seed data. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = handlers.getOrDefault(path.replaceFirst("\\.json$", ""), handlers.get(path.substring(0, path.lastIndexOf('/') + 1)));
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> q = query(exchange.getRequestURI(), path);
            if (exchange.getRequestMethod().equals("POST")) {
                q.put("Body", Base64.getEncoder().encodeToString(exchange.getRequestBody().readAllBytes()));
            }
            Object reply = handler == null ? status(false, "没有这个请求：" + path) : handler.handle(q);
            if (reply instanceof byte[]) {
                body = (byte[]) reply;
                type = path.endsWith(".wav") ? "audio/wav" : "image/png";
            } else if (reply instanceof String) {
                body = ((String) reply).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                JSONObject json = (JSONObject) reply;
                if (!json.has("StatusInfo")) {
                    json.put("StatusInfo", status(true, "").getJSONObject("StatusInfo"));
                }
                body = json.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            body = status(false, String.valueOf(e.getMessage())).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(URI uri, String path) {
        Map<String, String> query = new HashMap<>();
        query.put("Path", path);
        String raw = uri.getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** The query whose named values, the passwords, are only those of the form that the POST body holds. */
    static Map<String, String> form(Map<String, String> q, String... names) {
        Map<String, String> posted = query(URI.create("?" + new String(Base64.getDecoder().decode(q.getOrDefault("Body", "")), StandardCharsets.UTF_8)), "");
        q.keySet().removeAll(Arrays.asList(names));
        posted.keySet().retainAll(Arrays.asList(names));
        q.putAll(posted);
        return q;
    }

    /** A reply with only a StatusInfo node. */
    static JSONObject status(boolean success, String message) {
        try {
            return new JSONObject().put("StatusInfo", new JSONObject().put("Success", success).put("Message", message)
                    .put("Actions", new JSONArray()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
