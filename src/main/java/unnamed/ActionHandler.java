/*
 * Dispatches an ActionItem on its actionType in one switch. Depending on the type, it starts an
 * activity directly, goes through openScreen to BaseActivity, or starts a loading task that
 * receives the context, mode, options, container and fill params. For a mode below 0, some types
 * build a view straight into the container instead. Types 2002 and 2500 do their network work on
 * their own threads and come back to the main thread to show a message or start ShopLoadTask.
 * Unknown types are only logged.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.HtmlModeActivity;
import cn.zhui.client3551567.PhoneGap;
import cn.zhui.client3551567.MediaPlayerActivity;
import cn.zhui.client3551567.MyCouponActivity;
import cn.zhui.client3551567.PaylistActivity;
import cn.zhui.client3551567.WeShopPayActivity;
import cn.zhui.client3551567.WeShopArgueActivity;
import cn.zhui.client3551567.component.LayoutRelative;
import cn.zhui.client3551567.view.CListFullView;
import cn.zhui.client3551567.view.CListGridImgTxtView;
import cn.zhui.client3551567.view.CListGridView;
import cn.zhui.client3551567.view.CListView;
import cn.zhui.client3551567.view.CommodityDetailPageView;
import cn.zhui.client3551567.view.ContentShowView;
import cn.zhui.client3551567.view.InnerWebView;
import cn.zhui.client3551567.view.MListView;
import cn.zhui.client3551567.view.PersonDetailPageView;

import cn.zhui.client3551567.R;

import java.util.ArrayList;

/**
 * Runs an action: its type picks the screen that opens, loading what the screen needs first.
 */
public final class ActionHandler {
    /** From a screen of BaseActivity the opened screen reports back to it (mode 1); else mode 0. */
    public static void handle(Context context, ActionItem item, ActionGroupOptions innerItem) {
        // Called this way, mode is only ever 0 or 1, so the in-container branches never run and
        // the null container is never added to.
        handle(context, item, innerItem, context instanceof BaseActivity ? 1 : 0, null);
    }

    /**
     * Mode 0 starts the screen, 1 starts it for a result, and below 0 adds it to the container,
     * as a tab of BaseActivity.
     */
    public static void handle(Context context, ActionItem item, ActionGroupOptions innerItem, int mode, LayoutRelative container) {
        // One full-size params object, used by the views added to the container and passed to
        // every loading task.
        RelativeLayout.LayoutParams fill = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // In-container branches need a non-null container and a BaseActivity context; otherwise
        // addView throws NullPointerException or the cast throws ClassCastException.
        switch (item.actionType) {
        case 1:
            // The empty string is passed to the task unchanged.
            new ModulePageLoadTask(context, item, "", mode, innerItem, container, fill).execute();
            break;
        case 10:
            // With a mode below 0 the view goes into the container; mode 0 or 1 opens BaseActivity
            // instead.
            if (mode < 0) {
                container.addView(new ContentShowView((BaseActivity) context, item), fill);
            } else {
                openScreen(context, item, innerItem, mode);
            }
            break;
        case 222:
            // The list stays in history, for the review written from it reports back to it.
            item.keepHistory = true;
            openScreen(context, item, innerItem, mode);
            break;
        case 230:
            // The order stays in history, for the address list reports back to it.
            item.keepHistory = true;
            openScreen(context, item, innerItem, mode);
            break;
        case 232:
            new ListLoadTask(context, item, mode, innerItem, container, fill).execute();
            break;
        case 281:
            // sourceId must parse as an int, or NumberFormatException leaves handle before any
            // task starts.
            new ShopDetailTask(context, item, mode, Integer.parseInt(item.sourceId), innerItem, container, fill).execute();
            break;
        case 700:
            if (mode < 0) {
                container.addView(new InnerWebView((BaseActivity) context, item.actionParam), fill);
            } else {
                openScreen(context, item, innerItem, mode);
            }
            break;
        case 800:
            // Always a plain start, whatever the mode: never for a result and never into the
            // container.
            context.startActivity(new Intent(context, HtmlModeActivity.class).putExtra("ActionItem", item));
            break;
        case 801:
            // item.payload is sent as the "url" extra.
            context.startActivity(new Intent(context, PhoneGap.class).putExtra("url", item.payload));
            break;
        case 900:
        case 901:
        case 902:
        case 903:
        case 904:
            if (mode < 0) {
                // listView picks the view class from the type, and 904 falls through to MListView.
                container.addView(listView((BaseActivity) context, item), fill);
            } else {
                openScreen(context, item, innerItem, mode);
            }
            break;
        case 1000:
        case 1001:
        case 1002:
            // These types have no in-container form. A mode below 0 reaches openScreen and becomes
            // a plain start.
            openScreen(context, item, innerItem, mode);
            break;
        case 1100:
            if (mode < 0) {
                PersonDetailPageView view = new PersonDetailPageView(context);
                container.addView(view, fill);
                view.setup((BaseActivity) context, item);
            } else {
                openScreen(context, item, innerItem, mode);
            }
            break;
        case 1101:
            if (mode < 0) {
                CommodityDetailPageView view = new CommodityDetailPageView(context);
                container.addView(view, fill);
                view.setup((BaseActivity) context, item);
            } else {
                openScreen(context, item, innerItem, mode);
            }
            break;
        case 1200:
            // ApiClient.buildImageUrl turns sourceId into the media URL, with 0 and 0 as its last
            // arguments.
            context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("MediaURL", ApiClient.buildImageUrl(context, item.sourceId, 0, 0)));
            break;
        case 1500:
            // Unlike openScreen, this sets no history flag, sends no InnerItem, and never asks for
            // a result.
            context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
            break;
        case 1501:
            // actionParam is passed as a separate argument, next to the item itself.
            new UserInfoTask(context, item, item.actionParam, mode, innerItem, container, fill).execute();
            break;
        case 1700:
        case 1800:
        case 1900:
            openScreen(context, item, innerItem, mode);
            break;
        case 1901:
            new FriendDynamicLoadTask(context, item, mode, innerItem, container, fill).execute();
            break;
        case 2000:
        case 2001:
            openScreen(context, item, innerItem, mode);
            break;
        case 2002:
            // Needs an Activity context, because createOrder returns to the UI thread through
            // runOnUiThread.
            createOrder((Activity) context, item);
            break;
        case 2100:
            openScreen(context, item, innerItem, mode);
            break;
        case 2101:
            Intent argue = new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item);
            // Only mode 1 waits for a result; mode 0 and negative modes both start the screen
            // plainly.
            if (mode == 1) {
                ((Activity) context).startActivityForResult(argue, 60234);
            } else {
                context.startActivity(argue);
            }
            break;
        case 2200:
            // The evaluation stays in history, for the photo picker reports back to it.
            item.keepHistory = true;
            openScreen(context, item, innerItem, mode);
            break;
        case 2300:
        case 2301:
            // The pay screens; from a screen of BaseActivity they report back, a payment made as 60235 (reload).
            Intent pay = new Intent(context, item.actionType == 2300 ? WeShopPayActivity.class : PaylistActivity.class).putExtra("ActionItem", item);
            if (mode == 1) {
                ((Activity) context).startActivityForResult(pay.putExtra("RequestCode", 60235), 60234);
            } else {
                context.startActivity(pay);
            }
            break;
        case 2400:
            context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item));
            break;
        case 2500:
            // The districts of the city (the source id) load first; the shops then load for the first of them.
            new Thread(() -> {
                // If the fetch fails this list stays empty, and ShopLoadTask is still started with
                // it.
                ArrayList districts = new ArrayList();
                try {
                    districts.addAll(ApiClient.getCityList(context, Integer.parseInt(item.sourceId)).cities);
                } catch (Exception e) {
                    ApiClient.log("districts: " + e);
                }
                // A new main-looper Handler moves creation and execution of the task onto the UI
                // thread; the 1 is passed unchanged.
                new Handler(Looper.getMainLooper()).post(() -> new ShopLoadTask(context, item, mode, districts, 1, innerItem, container, fill).execute());
            }).start();
            break;
        case 2501:
        case 2502:
            openScreen(context, item, innerItem, mode);
            break;
        case 2600:
            openScreen(context, item, innerItem, mode);
            break;
        case 200009:
            new OpenHomePageTask(context, item, mode, innerItem, container, fill).execute();
            break;
        case 200010:
            openScreen(context, item, innerItem, mode);
            break;
        default:
            // Nothing opens and the user sees no message; the type and param only go to the log.
            ApiClient.log("no screen for action type " + item.actionType + " " + item.actionParam);
        }
    }

    /**
     * Opens BaseActivity on the action, for a page that loads itself there; like the other screens
     * it stays out of history unless the action keeps it, and mode 1 starts it for a result.
     */
    public static void openScreen(Context context, ActionItem item, ActionGroupOptions innerItem, int mode) {
        // Both extras are always added, even when innerItem is null.
        Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem);
        if (!item.keepHistory) {
            // With NO_HISTORY the screen drops out of the back stack once the user leaves it;
            // items marked keepHistory skip the flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // startActivityForResult exists only on Activity, so mode 1 needs an Activity context.
        // Every other mode, negative ones included, starts the screen plainly.
        if (mode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            context.startActivity(intent);
        }
    }

    /** Creates the order of the action on the server; its message then offers to pay it. */
    private static void createOrder(final Activity activity, final ActionItem item) {
        new Thread(() -> {
            LoadResult status = null;
            try {
                // Only the status of the submitted order is kept.
                status = ApiClient.submitOrder(activity, item.actionParam).status;
            } catch (Exception e) {
                ApiClient.log("order: " + e);
            }
            final LoadResult result = status;
            // A failed submit leaves result null. The message then becomes the data_error string,
            // and showMessage receives a null status, so it shows the plain error dialog.
            activity.runOnUiThread(() -> showMessage(activity, result == null ? activity.getString(R.string.data_error) : result.message, result));
        }).start();
    }

    /** The server list view of the action's type. */
    private static View listView(BaseActivity activity, ActionItem item) {
        // Any type other than 900 to 903 gets MListView; handle sends 904 here.
        switch (item.actionType) {
        case 900:
            return new CListView(activity, item);
        case 901:
            return new CListGridView(activity, item);
        case 902:
            return new CListFullView(activity, item);
        case 903:
            return new CListGridImgTxtView(activity, item);
        default:
            return new MListView(activity, item);
        }
    }

    /** The message, with the actions that the status offers as choices. */
    public static void showMessage(Activity activity, String message, LoadResult status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.appicon);
        // A null status, or one with no actions, gives the plain dialog: the error title, the
        // message and a confirm button.
        if (status != null && status.actions.size() > 0) {
            final LoadResult result = status;
            CharSequence[] titles = new CharSequence[status.actions.size()];
            for (int i = 0; i < titles.length; i++) {
                // Titles follow the order of status.actions, so the index of the tapped row points
                // to the same action.
                titles[i] = ((ActionItem) status.actions.get(i)).title;
            }
            // Picking an entry runs that action through handle with no options, in mode 1 when the
            // activity is a BaseActivity and 0 otherwise.
            builder.setTitle(message).setItems(titles, (dialog, which) -> handle(activity, (ActionItem) result.actions.get(which), null));
        } else {
            builder.setTitle(R.string.errortip).setMessage(message).setPositiveButton(R.string.confirm, null);
        }
        builder.show();
    }
}
