/*
 * Builds each request URL from four parts: AppConfig's server URL (with the action's serverPrefix
 * where an ActionItem is given), an endpoint path ending in AppConfig.pageExtension, the query
 * parameters and AppConfig.getCommonParams. The URL goes to HttpClient, and the returned
 * NameValueMap is wrapped in the matching result type. Calls wait on the network and throw on
 * failure, so they belong off the UI thread, which is why handleUrl starts its own thread for
 * actionitems links. Most parameters are appended as given, so param strings must already start
 * with "&" and be encoded; only a few values are URL-encoded here.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import cn.zhui.client3551567.R;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * The app's calls to the server, and its log.
 */
public final class ApiClient {
    /**
     * Resolves a link in a page: "action:N" is the page's action N, "actiongroup:N" the action
     * group N, and "actionitems:N" loads group N from the server and runs it. "reload:NavID=N&Url=U"
     * loads the content page N or U again. Other http links open in the WebView.
     */
    public static UrlAction handleUrl(final Context context, String url) {
        // Each branch fills only the fields of its own case, so any other link comes back with the
        // fields as new UrlAction() left them.
        UrlAction action = new UrlAction();
        // The prefixes cannot shadow each other: "actiongroup:" and "actionitems:" do not start
        // with "action:", because a letter follows "action" where the colon would be, so the order
        // of these checks does not matter.
        if (url.startsWith("action:")) {
            action.type = UrlActionType.ACTION;
            action.value = url.substring("action:".length());
        } else if (url.startsWith("actiongroup:")) {
            action.type = UrlActionType.ACTIONGROUP;
            action.value = url.substring("actiongroup:".length());
        } else if (url.startsWith("reload:")) {
            action.reload = true;
            // The pairs are split on "&" before the Url value is decoded, so an encoded "&" inside
            // the Url survives. A value is everything after the first "=", and a repeated key
            // keeps its last value.
            for (String pair : url.substring("reload:".length()).split("&")) {
                String value = pair.substring(pair.indexOf('=') + 1);
                action.navId = pair.startsWith("NavID=") ? value : action.navId;
                action.url = pair.startsWith("Url=") ? Uri.decode(value) : action.url;
            }
        } else if (url.startsWith("actionitems:")) {
            final String id = url.substring("actionitems:".length());
            // The group is fetched on a new thread because HttpClient.request waits on the
            // network, and Android forbids network access on the main thread. handleUrl returns at
            // once with a UrlAction this branch left untouched.
            new Thread(() -> {
                try {
                    final ActionGroup group = new ActionGroup(HttpClient.request(context, AppConfig.getServerUrl(context, "")
                            + "/utility/ActionItems." + AppConfig.pageExtension + "?GroupID=" + id + AppConfig.getCommonParams(context), 0, true, false));
                    if (group.actions.size() > 0) {
                        // ActionHandler.handle is posted to the main looper so it runs on the UI
                        // thread. The first action runs, and the group is passed along as options
                        // only when it holds more than one action.
                        new Handler(Looper.getMainLooper()).post(() -> ActionHandler.handle(context, (ActionItem) group.actions.get(0),
                                group.actions.size() > 1 ? new ActionGroupOptions(true, group, null) : null));
                    }
                } catch (Exception e) {
                    // Any failure, such as a network error or an unreadable reply, is only logged,
                    // so the link then does nothing.
                    log("actionitems:" + id + ": " + e);
                }
            }).start();
        } else {
            // Only http and https links set openInWebView; any other scheme, such as mailto:,
            // comes back with the fields untouched.
            action.openInWebView = url.startsWith("http://") || url.startsWith("https://");
        }
        return action;
    }

    /** The module page of that id; the query picks the page. */
    public static ModulePage loadModulePage(Context context, int moduleId, String query) throws Exception {
        // The query is appended as given, so it must begin with "&", as in "&Key=value".
        return new ModulePage(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/module/ModulePage." + AppConfig.pageExtension
                + "?ModuleID=" + moduleId + query + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** The HTML mode page of that action. */
    public static HtmlModePage loadHtmlModePage(Context context, int actionId) throws Exception {
        // Only the action id identifies the page, and the timeout slot gets the fixed 0 used by
        // most calls here.
        return new HtmlModePage(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/utility/HtmlMode." + AppConfig.pageExtension
                + "?ActionID=" + actionId + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** The page of an ActionView; data holds the fields that a form sends, each as "&Name=value". */
    public static ActionPage request(Context context, int actionType, int actionId, String actionParam, String data, ActionItem item,
            boolean noCache) throws Exception {
        // Here the action's serverPrefix picks the server, and its timeout takes the slot that
        // most other calls fill with 0. The last argument is noCache. actionParam and data are
        // appended unencoded, so both must already be "&"-prefixed.
        return new ActionPage(HttpClient.request(context, AppConfig.getServerUrl(context, item.serverPrefix) + "/utility/ActionPage."
                + AppConfig.pageExtension + "?ActionType=" + actionType + "&ActionID=" + actionId + actionParam + data
                + AppConfig.getCommonParams(context), item.timeout, true, noCache));
    }

    /** Page page of a content page, laid out for the screen width unless noOptimize is 1. */
    public static ContentShowInfo getContentShow(Context context, int actionType, int actionId, String url, String actionParam, int page,
            int noOptimize, String navId, String refresh, int screenWidth, ActionItem item, boolean noCache) throws Exception {
        // Only sourceId and url are URL-encoded; navId, refresh and actionParam go in as given.
        // The action's serverPrefix and timeout are used as in request.
        return new ContentShowInfo(HttpClient.request(context, AppConfig.getServerUrl(context, item.serverPrefix) + "/content/ContentShow."
                + AppConfig.pageExtension + "?ActionType=" + actionType + "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(item.sourceId)
                + "&Url=" + URLEncoder.encode(url)
                + "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + navId + "&Refresh=" + refresh + "&ScreenWidth="
                + screenWidth + actionParam + AppConfig.getCommonParams(context), item.timeout, true, noCache));
    }

    /** A page of a post's comments or reposts; the id names the post and the list. */
    public static WeiboDetailResult getWeiboDetail(Context context, String weiboId, int page, boolean noCache) throws Exception {
        // The page size is fixed at 10 here, whereas the other list calls take it as an argument.
        return new WeiboDetailResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weibo/WeiboDetail."
                + AppConfig.pageExtension + "?WeiboID=" + weiboId + "&CurrentPage=" + page + "&PageSize=10"
                + AppConfig.getCommonParams(context), 0, true, noCache));
    }

    /** The item that a shake gets. */
    public static ShakeResult shake(Context context, ActionItem item) throws Exception {
        // The action's own actionParam is appended, and the last argument, the slot where request
        // passes noCache, is fixed to true.
        return new ShakeResult(HttpClient.request(context, AppConfig.getServerUrl(context, item.serverPrefix) + "/utility/Shake."
                + AppConfig.pageExtension + "?ActionID=" + item.actionId + item.actionParam + AppConfig.getCommonParams(context),
                item.timeout, true, true));
    }

    /** A page of a server list, in the category of the query and narrowed by the option's parameters. */
    public static CListResult getList(Context context, ListQuery query, String keyword, int page, int pageSize, String option) throws Exception {
        // Both overloads funnel into list. This one adds the query's source and category, then the
        // option string, which must start with "&" and be encoded.
        return list(context, query.actionId, keyword, page, pageSize, "&SourceID=" + query.sourceId + "&CategoryID=" + query.categoryId + option);
    }

    public static CListResult loadList(Context context, int actionId, String keyword, int page, int pageSize, String sourceId) throws Exception {
        // Only the source id is added beyond the common list parameters.
        return list(context, actionId, keyword, page, pageSize, "&SourceID=" + sourceId);
    }

    /** A page size of 0 leaves it to the server. */
    private static CListResult list(Context context, int actionId, String keyword, int page, int pageSize, String params) throws Exception {
        // The keyword and params go into the URL as given, so anything that needs encoding has to
        // be encoded before this call.
        return new CListResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/clist/List." + AppConfig.pageExtension
                + "?ActionID=" + actionId + "&Keyword=" + keyword + "&CurrentPage=" + page + "&PageSize=" + pageSize + params
                + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** Removes a shop from a server list. */
    public static ApiResult deleteListItem(Context context, int actionId, int id) throws Exception {
        // The whole ApiResult is returned, and its status tells whether the delete went through.
        return new ApiResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/clist/Delete." + AppConfig.pageExtension
                + "?ActionID=" + actionId + "&ID=" + id + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** A page of a product list; the param picks the list. */
    public static MListResult getList(Context context, String param, int page, int pageSize) throws Exception {
        // Uses the Products endpoint; page and size come first and the param string follows them.
        return new MListResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/clist/Products." + AppConfig.pageExtension
                + "?CurrentPage=" + page + "&PageSize=" + pageSize + param + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** The shop of the param ("&shopId=N"): its name, and its categories and tags to filter by. */
    public static NameValueMap getShopInfo(Context context, String shopParam) throws Exception {
        // The raw NameValueMap is returned without a result wrapper. The param follows "?"
        // directly, so "&shopId=7" gives "?&shopId=7".
        return HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/shop/WsShopInfo." + AppConfig.pageExtension + "?"
                + shopParam + AppConfig.getCommonParams(context), 0, true, false);
    }

    /** The logged-in user's page; the server knows the user by the session token. */
    public static UserInfoResult getUserInfo(Context context) throws Exception {
        // No parameter but the common ones is sent.
        return new UserInfoResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/user/WsUserInfo." + AppConfig.pageExtension
                + "?" + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** A page of a member's home page; the param names the member ("&hpUid=N"), none is the user's own. */
    public static HomePageData fetchHomePage(Context context, String actionParam, int page, int pageSize) throws Exception {
        // Page and size come before actionParam, so actionParam can add "&hpUid=N" or nothing at
        // all.
        return new HomePageData(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/user/WsHomePage." + AppConfig.pageExtension
                + "?CurrentPage=" + page + "&PageSize=" + pageSize + actionParam + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** Checks the member in for today; the reply's data is the day. */
    public static DataResult checkIn(Context context, int uid) throws Exception {
        // The uid goes in as hpUid, the same key that names a member in fetchHomePage.
        return new DataResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/user/WsCheckIn." + AppConfig.pageExtension
                + "?hpUid=" + uid + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** An item's detail: its pictures, SKUs, shop, related items, buyers and latest comments. */
    public static WsDetail getItemDetail(Context context, long itemId) throws Exception {
        // The item id is a long sent as its decimal text, and the last argument is fixed to true.
        return new WsDetail(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/item/WsItemDetail." + AppConfig.pageExtension
                + "?itemId=" + itemId + AppConfig.getCommonParams(context), 0, true, true));
    }

    /**
     * Posts a comment on the item of the shop, or a reply to the comment replyId of the member
     * replyUserId (0 and 0 for none); a review sends its pictures and the order's params too.
     */
    public static CommentPostResult postComment(Context context, long itemId, String content, long replyId, long replyUserId, long shopId,
            String picIds, String params) throws Exception {
        // Only content and picIds are URL-encoded; the ids are numbers, and params is appended as
        // given, so it must start with "&".
        return new CommentPostResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/item/WsCommentPublish."
                + AppConfig.pageExtension + "?itemId=" + itemId + "&shopId=" + shopId + "&replyId=" + replyId + "&replyUserId=" + replyUserId
                + "&content=" + URLEncoder.encode(content) + "&PicIds=" + URLEncoder.encode(picIds) + params + AppConfig.getCommonParams(context),
                0, true, true));
    }

    /** Deletes the user's own comment. */
    public static LoadResult deleteComment(Context context, long commentId) throws Exception {
        // Only the status of the ApiResult is returned; the rest of the reply is dropped.
        return new ApiResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/item/WsCommentDelete."
                + AppConfig.pageExtension + "?commentId=" + commentId + AppConfig.getCommonParams(context), 0, true, true)).status;
    }

    /**
     * Page page of the comments that the params name ("&ItemID=N&ShopID=N", item 0 for all the
     * shop's), newest first, size a page; "&self=1" keeps the user's own.
     */
    public static CommentPage fetchComments(Context context, String params, int page, int size) throws Exception {
        // Page and size lead, then params, which must begin with "&".
        return new CommentPage(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/item/WsCommentList."
                + AppConfig.pageExtension + "?CurrentPage=" + page + "&PageSize=" + size + params + AppConfig.getCommonParams(context),
                0, true, true));
    }

    /** The reply of a server-given address whose data names an image. */
    public static DataResult getImageResult(Context context, String url) throws Exception {
        // A width and height of zero make buildImageUrl only turn a server path into a full URL,
        // with no size added.
        return new DataResult(HttpClient.request(context, buildImageUrl(context, url, 0, 0) + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** The regions under the parent region; 1 is the top, whose regions are the provinces. */
    public static CityListInfo getCityList(Context context, int parentId) throws Exception {
        return new CityListInfo(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/utility/CityList." + AppConfig.pageExtension
                + "?ParentID=" + parentId + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** The logged-in user's receiver addresses. */
    public static AddressListResult getAddressList(Context context) throws Exception {
        return new AddressListResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverList."
                + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context), 0, true, true));
    }

    /** Saves every field of the address under its id. */
    public static LoadResult modifyAddress(Context context, ReceiverInfo info) throws Exception {
        // The postcode, street, receiver name and mobile number are URL-encoded, and only the
        // reply's status is returned.
        return new ApiResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverModify."
                + AppConfig.pageExtension + "?ID=" + info.id + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId
                + "&postCode=" + URLEncoder.encode(info.postCode) + "&address=" + URLEncoder.encode(info.street) + "&receiverName="
                + URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber) + "&areaCode=" + info.areaCode
                + "&phoneNumber=" + info.phoneNumber + "&phoneExt=" + info.phoneExt + "&IsDefault=" + info.isDefault + AppConfig.getCommonParams(context),
                0, true, false)).status;
    }

    /** Removes the address; only its id is sent. */
    public static LoadResult deleteAddress(Context context, ReceiverInfo info) throws Exception {
        // As in modifyAddress, only the status comes back.
        return new ApiResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverDelete."
                + AppConfig.pageExtension + "?ID=" + info.id + AppConfig.getCommonParams(context), 0, true, false)).status;
    }

    /** The shop user's cart by shop, with each shop's gifts, promotions and delivery options. */
    public static NameValueMap getCart(Context context) throws Exception {
        // The raw NameValueMap is returned for the caller to read shop by shop.
        return HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/cart/WsCartList." + AppConfig.pageExtension + "?"
                + AppConfig.getCommonParams(context), 0, true, true);
    }

    /** The order of the param's SkuID, BuyCount and CouponID, as the server works it out. */
    public static SubmitResult previewOrder(Context context, String param) throws Exception {
        // The param follows "?" directly, so it starts with its first key, as in
        // "SkuID=3&BuyCount=1"; submitOrder takes the same form.
        return new SubmitResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderConfirm."
                + AppConfig.pageExtension + "?" + param + AppConfig.getCommonParams(context), 0, true, true));
    }

    /** Creates the order of the param for the shop user; the status offers to pay it. */
    public static ApiResult submitOrder(Context context, String param) throws Exception {
        // The whole ApiResult is returned rather than only its status, so the caller can read more
        // than success from it.
        return new ApiResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderSubmit."
                + AppConfig.pageExtension + "?" + param + AppConfig.getCommonParams(context), 0, true, true));
    }

    /** Page page of the shop user's orders of the filter ("FilterType=N", 0 for all of them), size a page. */
    public static MyOrderRequest getMyOrders(Context context, String filter, int page, int size) throws Exception {
        // The filter comes right after "?", with page and size appended after it.
        return new MyOrderRequest(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderList."
                + AppConfig.pageExtension + "?" + filter + "&CurrentPage=" + page + "&PageSize=" + size + AppConfig.getCommonParams(context), 0, true, true));
    }

    /** The shop user's order of that TID: its rows, summary and actions. */
    public static OrderDetailInfo loadOrderDetail(Context context, int id) throws Exception {
        // The id is sent as TID.
        return new OrderDetailInfo(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderDetail."
                + AppConfig.pageExtension + "?TID=" + id + AppConfig.getCommonParams(context), 0, true, true));
    }

    /** The parcels of the param's order ("&TID=N"), with the tracking of the parcel it names ("&Parcel=N") or of the first. */
    public static LogisticInfo fetchLogistic(Context context, String param) throws Exception {
        // The param follows "?" directly, so "&TID=5&Parcel=2" yields "?&TID=5&Parcel=2".
        return new LogisticInfo(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderLogistic."
                + AppConfig.pageExtension + "?" + param + AppConfig.getCommonParams(context), 0, true, true));
    }

    /** Uploads the user's picture of that MediaStore id; the reply names the picture's id on the server. */
    public static PicResult uploadPicture(Context context, String mediaId) throws Exception {
        // The mediaId must be a decimal MediaStore id: "42" becomes the external images content
        // URI ending in /42, and a non-number throws NumberFormatException before any upload. The
        // picture's bytes are posted as application/octet-stream through HttpClient.post rather
        // than request.
        return new PicResult(HttpClient.post(context, AppConfig.getServerUrl(context, "") + "/weshop/upload/WsPicUpload." + AppConfig.pageExtension
                + "?" + AppConfig.getCommonParams(context), "application/octet-stream", context.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(mediaId)))));
    }

    /** A server image, square at that width. */
    public static String getImageUrl(Context context, String url, int width) {
        // The width doubles as the height, so 120 asks for Width=120&Height=120.
        return buildImageUrl(context, url, width, width);
    }

    /** Page page of the user's conversations, size a page, each with its count of unread messages. */
    public static MessageLastResult fetchMessageList(Context context, int size, int page) throws Exception {
        // Size comes before page in the arguments, unlike most calls here, though the URL sends
        // page first.
        return new MessageLastResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/message/WsMessageLast."
                + AppConfig.pageExtension + "?CurrentPage=" + page + "&PageSize=" + size + AppConfig.getCommonParams(context), 0, true, true));
    }

    /** Page page of the conversation whose latest message is lastId, newest first; reading it marks it read. */
    public static MessageHistoryResult fetchHistory(Context context, long lastId, int size, int page) throws Exception {
        return new MessageHistoryResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/message/WsMessageHistory."
                + AppConfig.pageExtension + "?LastID=" + lastId + "&CurrentPage=" + page + "&PageSize=" + size
                + AppConfig.getCommonParams(context), 0, true, true));
    }

    /** Page page of what the user's friends did, size a page. */
    public static FriendDynamicList getFriendDynamics(Context context, int page, int size) throws Exception {
        // Page comes before size in the arguments here.
        return new FriendDynamicList(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/friend/WsFriendDynamic."
                + AppConfig.pageExtension + "?CurrentPage=" + page + "&PageSize=" + size + AppConfig.getCommonParams(context), 0, true, true));
    }

    /** A message of a payment, under the title, with its icon and an OK. */
    public static void showDialog(Activity activity, String title, String message, int icon) {
        // A null listener on the positive button still closes the dialog, since an AlertDialog
        // button dismisses it by default.
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.confirm, null).show();
    }

    /** A spinner with the message, shown while a payment goes on. */
    public static ProgressDialog showProgressDialog(Activity activity, String title, String message, boolean cancelable) {
        // The spinner is indeterminate, and the dialog is returned so the caller can dismiss it
        // when the payment ends.
        return ProgressDialog.show(activity, title, message, true, cancelable);
    }

    /** A server path becomes a full URL; a size asks the server for the image at that size. */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        // Only a path starting with "/" gets the server URL in front; a full URL is left as it is.
        if (url.startsWith("/")) {
            url = AppConfig.getServerUrl(context, "") + url;
        }
        if (width > 0 && height > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + "Width=" + width + "&Height=" + height;
        }
        return url;
    }

    /** A page of the shops near the device in the district (0 for all) whose names hold the keyword. */
    public static ShopListResult getShopList(Context context, int districtId, String keyword, int page, int pageSize) throws Exception {
        // The keyword is URL-encoded, while the district id and paging numbers go in as they are.
        return new ShopListResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/shoploc/wsloclist."
                + AppConfig.pageExtension + "?DistrictID=" + districtId + "&Keyword=" + URLEncoder.encode(keyword) + "&CurrentPage=" + page
                + "&PageSize=" + pageSize + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** The static map image around the location ("latitude,longitude"), at that size. */
    public static String buildMapImageUrl(Context context, String location, int width, int height) {
        // This URL carries no common params, and the location goes in as given, such as
        // "31.2,121.5".
        return AppConfig.getServerUrl(context, "") + "/map/StaticImage?Center=" + location + "&Width=" + width + "&Height=" + height;
    }

    public static void log(String message) {
        // Every message logged without a tag uses the ZhuiDebug tag.
        log("ZhuiDebug", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, IOException e) {
        // The exception is passed to Log.e so that its stack trace is written along with the
        // message.
        Log.e(tag, message, e);
    }
}
