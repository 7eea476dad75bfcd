package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

/**
 * The app's calls to the server, and its log.
 */
public final class ApiClient {
    /**
     * Resolves a link in a page: "action:N" is the page's action N, "actiongroup:N" the action
     * group N, and "actionitems:N" loads group N from the server and runs it. Other http links
     * open in the WebView.
     */
    public static UrlAction handleUrl(final Context context, String url) {
        UrlAction action = new UrlAction();
        if (url.startsWith("action:")) {
            action.type = UrlActionType.ACTION;
            action.value = url.substring("action:".length());
        } else if (url.startsWith("actiongroup:")) {
            action.type = UrlActionType.ACTIONGROUP;
            action.value = url.substring("actiongroup:".length());
        } else if (url.startsWith("actionitems:")) {
            final String id = url.substring("actionitems:".length());
            new Thread(() -> {
                try {
                    final ActionGroup group = new ActionGroup(HttpClient.request(context, AppConfig.getServerUrl(context, "")
                            + "/utility/ActionItems." + AppConfig.pageExtension + "?GroupID=" + id + AppConfig.getCommonParams(context), 0, true, false));
                    if (group.actions.size() > 0) {
                        new Handler(Looper.getMainLooper()).post(() -> ActionHandler.handle(context, (ActionItem) group.actions.get(0),
                                group.actions.size() > 1 ? new ActionGroupOptions(true, group, null) : null));
                    }
                } catch (Exception e) {
                    log("actionitems:" + id + ": " + e);
                }
            }).start();
        } else {
            action.openInWebView = url.startsWith("http://") || url.startsWith("https://");
        }
        return action;
    }

    /** The module page of that id; the query picks the page. */
    public static ModulePage loadModulePage(Context context, int moduleId, String query) throws Exception {
        return new ModulePage(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/module/ModulePage." + AppConfig.pageExtension
                + "?ModuleID=" + moduleId + query + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** The logged-in user's page; the server knows the user by the session token. */
    public static UserInfoResult getUserInfo(Context context) throws Exception {
        return new UserInfoResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/user/WsUserInfo." + AppConfig.pageExtension
                + "?" + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** A page of a member's home page; the param names the member ("&hpUid=N"), none is the user's own. */
    public static HomePageData fetchHomePage(Context context, String actionParam, int page, int pageSize) throws Exception {
        return new HomePageData(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/user/WsHomePage." + AppConfig.pageExtension
                + "?CurrentPage=" + page + "&PageSize=" + pageSize + actionParam + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** Checks the member in for today; the reply's data is the day. */
    public static ImageResult checkIn(Context context, int uid) throws Exception {
        return new ImageResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/user/WsCheckIn." + AppConfig.pageExtension
                + "?hpUid=" + uid + AppConfig.getCommonParams(context), 0, true, false));
    }

    /** A server image, square at that width. */
    public static String getImageUrl(Context context, String url, int width) {
        return buildImageUrl(context, url, width, width);
    }

    /** A server path becomes a full URL; a size asks the server for the image at that size. */
    public static String buildImageUrl(Context context, String url, int width, int height) {
        if (url.startsWith("/")) {
            url = AppConfig.getServerUrl(context, "") + url;
        }
        if (width > 0 && height > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + "Width=" + width + "&Height=" + height;
        }
        return url;
    }

    public static void log(String message) {
        log("ZhuiDebug", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, IOException e) {
        Log.e(tag, message, e);
    }
}
