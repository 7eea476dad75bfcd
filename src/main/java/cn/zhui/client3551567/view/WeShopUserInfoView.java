/*
 * Shows the signed-in shop user's page. The constructor inflates the layout and adds five status
 * cells, each with a hidden badge and one of the click listeners. setUserInfo must run first,
 * because it stores the activity, user and shop that showOrders and the helper classes read back
 * through the static accessors. Orders become rows in a container that starts at height zero, and
 * updateProgress adds a given amount to that height. refresh shows the loading view and starts
 * UserInfoOrderCountTask on a new thread. showError posts through the main-looper handler, so
 * other threads may call it.
 */
package cn.zhui.client3551567.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.DisplayUtil;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.OpenOptionListClickListener;
import unnamed.OrderItem;
import unnamed.ProgressAnimateTask;
import unnamed.RequestClickListener;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoAvatarTask;
import unnamed.UserInfoCategoryClickListener;
import unnamed.UserInfoFilterClickListener;
import unnamed.UserInfoOrderClickListener;
import unnamed.UserInfoOrderCountTask;
import unnamed.UserInfoResult;
import unnamed.WeShopUser;

/**
 * The user's own page: avatar and name, the order counts of five statuses, each opening the order
 * list of that status, the latest orders, the requests, the user's home page and the options.
 */
public class WeShopUserInfoView extends FrameLayout {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread even when it is
     * posted from a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView avatarView;
    private final View loadingView;
    private final View orderLayout;
    private final ViewGroup orderRows;
    /**
     * One badge per status cell, in the same index order as the labels and listeners. Each starts
     * GONE, and other classes reach it only through the numbered getters, indexes 0 to 4.
     */
    private final TextView[] badges = new TextView[5];
    /**
     * Null until setUserInfo runs; showOrders passes it to DisplayUtil, so setUserInfo has to come
     * first.
     */
    private BaseActivity activity;
    private WeShopUser userInfo;
    private UserInfoResult.Shop shopInfo;
    /**
     * Holds "1", "0" or "", as derived in setUserInfo.
     */
    private String hideAccount;
    /**
     * Nothing in this class reads it; other classes set and read it through the static accessors.
     */
    private int actionType;

    public WeShopUserInfoView(Context context) {
        super(context);
        // Inflating with this view as the parent attaches the layout's views here, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.weshop_user_info, this);
        avatarView = findViewById(R.id.user_avatar);
        loadingView = findViewById(R.id.user_loading);
        orderLayout = findViewById(R.id.user_orders);
        orderRows = findViewById(R.id.user_order_rows);
        ViewGroup statusRow = findViewById(R.id.user_status);
        // The array needs at least five entries, or labels[i] throws for the first missing index.
        String[] labels = getResources().getStringArray(R.array.order_status);
        // Cell i gets filters[i], so this order must match the order of the status labels.
        OnClickListener[] filters = { new FilterType3ClickListener(this), new FilterType4ClickListener(this), new FilterType5ClickListener(this),
                new FilterType8ClickListener(this), new UserInfoFilterClickListener(this) };
        for (int i = 0; i < badges.length; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setGravity(Gravity.CENTER);
            // These paddings are raw pixels, not dips.
            label.setPadding(0, 24, 0, 24);
            cell.addView(label);
            badges[i] = new TextView(context);
            badges[i].setBackgroundColor(0xFFE53935);
            badges[i].setTextColor(Color.WHITE);
            badges[i].setPadding(6, 0, 6, 0);
            badges[i].setVisibility(GONE);
            // Pins the badge to the cell's top end corner, on top of the label.
            cell.addView(badges[i], new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            cell.setOnClickListener(filters[i]);
            // A zero width with weight 1 gives the five cells equal shares of the row.
            statusRow.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        findViewById(R.id.user_settings).setOnClickListener(new OpenOptionListClickListener(this));
        findViewById(R.id.user_request).setOnClickListener(new RequestClickListener(this));
        // The number 200009 is passed on unchanged; it is also a case in ActionHandler.handle.
        findViewById(R.id.user_home_page).setOnClickListener(new UserInfoCategoryClickListener(this, 200009));
    }

    /** Shows the user and the orders, then loads the counts; "HideAccount=1" or "=0" in the params goes to the options. */
    public void setUserInfo(BaseActivity activity, UserInfoResult info, String plusParams) {
        this.activity = activity;
        userInfo = info.user;
        // For example, "a=2&HideAccount=1" gives "1", and params with neither string give "".
        // Because "=1" is checked first, params that hold both give "1".
        hideAccount = plusParams.contains("HideAccount=1") ? "1" : plusParams.contains("HideAccount=0") ? "0" : "";
        ((TextView) findViewById(R.id.user_name)).setText(userInfo.name);
        // Replaces any result listener the activity already had, so activity results now come to
        // this view.
        activity.activityResultListener = new UserInfoActivityResultListener(this);
        // Posted rather than run here, so the avatar task runs on the main thread after the
        // current message finishes.
        handler.post(new UserInfoAvatarTask(this));
        shopInfo = info.shopInfo;
        // When there is no shop or no order info, the order section keeps whatever visibility the
        // layout gave it.
        if (shopInfo != null && shopInfo.orderInfo != null) {
            orderLayout.setVisibility(VISIBLE);
            showOrders(shopInfo.orderInfo, shopInfo.orderInfo.orders);
        }
        // The counts reload on every call, even when no orders are shown.
        refresh(this);
    }

    /** A row for each order, which opens the order; the rows slide open. */
    public void showOrders(UserInfoResult.OrderInfo orderInfo, ArrayList orders) {
        ((TextView) findViewById(R.id.user_orders_title)).setText(orderInfo.title);
        // Clears the old rows so that a second call replaces them instead of appending.
        orderRows.removeAllViews();
        // Converts 48 dip to pixels for the activity's density, which is why activity must already
        // be set.
        int rowHeight = DisplayUtil.dipToPx(activity, 48);
        for (Object order : orders) {
            TextView row = new TextView(getContext());
            // Every element must be an OrderItem, or the cast throws ClassCastException.
            row.setText(((OrderItem) order).title);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setOnClickListener(new UserInfoOrderClickListener(this, (OrderItem) order));
            orderRows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        // Sets the height in place in the current params. At zero every row is hidden, so the rows
        // open from nothing.
        orderRows.getLayoutParams().height = 0;
        // Passes the full height and a quarter-row step. For example, three rows of 144 px pass
        // 432 and 36.
        new ProgressAnimateTask(this).execute(orders.size() * rowHeight, rowHeight / 4);
    }

    /**
     * The delta may be negative. The view is changed directly, so this must run on the UI thread.
     */
    public static void updateProgress(WeShopUserInfoView view, int delta) {
        view.orderRows.getLayoutParams().height += delta;
        view.orderRows.requestLayout();
    }

    /** Loads the order counts again. */
    public static void refresh(WeShopUserInfoView view) {
        // Shown before the worker starts, so it is visible while the counts load.
        view.loadingView.setVisibility(VISIBLE);
        // Each call starts its own thread, so calls made close together load concurrently.
        new Thread(new UserInfoOrderCountTask(view)).start();
    }

    /** Callable from any thread. */
    public static void showError(WeShopUserInfoView view, Context context, String message) {
        // Both creating and showing the toast happen inside the posted lambda, so they always run
        // on the main thread.
        view.handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    public static BaseActivity getActivity(WeShopUserInfoView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopUserInfoView view) {
        return view.handler;
    }

    public static WeShopUser getUserInfo(WeShopUserInfoView view) {
        return view.userInfo;
    }

    public static ImageView getAvatarView(WeShopUserInfoView view) {
        return view.avatarView;
    }

    public static String getHideAccount(WeShopUserInfoView view) {
        return view.hideAccount;
    }

    public static int getActionType(WeShopUserInfoView view) {
        return view.actionType;
    }

    public static void setActionType(WeShopUserInfoView view, int actionType) {
        view.actionType = actionType;
    }

    public static UserInfoResult.Shop getShopInfo(WeShopUserInfoView view) {
        return view.shopInfo;
    }

    public static void setShopInfo(WeShopUserInfoView view, UserInfoResult.Shop shopInfo) {
        view.shopInfo = shopInfo;
    }

    public static View getLoadingView(WeShopUserInfoView view) {
        return view.loadingView;
    }

    public static View getOrderLayout(WeShopUserInfoView view) {
        return view.orderLayout;
    }

    public static TextView getFirstStatusBadge(WeShopUserInfoView view) {
        return view.badges[0];
    }

    public static TextView getSecondStatusBadge(WeShopUserInfoView view) {
        return view.badges[1];
    }

    public static TextView getThirdStatusBadge(WeShopUserInfoView view) {
        return view.badges[2];
    }

    public static TextView getFourthStatusBadge(WeShopUserInfoView view) {
        return view.badges[3];
    }

    public static TextView getFifthStatusBadge(WeShopUserInfoView view) {
        return view.badges[4];
    }
}
