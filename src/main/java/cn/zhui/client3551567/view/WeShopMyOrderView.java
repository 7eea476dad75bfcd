/*
 * Shows one filtered list of the user's orders, one page at a time; each row is a title and a
 * summary line with count and price. The load task runs on a fresh thread, asks for the page after
 * page, and posts its result through the forwarder to the main thread. There handleOrder appends
 * the orders and takes the server's page numbers. A scroll listener reads page, totalPages and
 * loading through the static accessors and uses getLoadTask and startLoading for another run; a
 * row tap opens the order in a new activity that returns a result.
 */
package cn.zhui.client3551567.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.RefreshListView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.MyOrderRequest;
import unnamed.MyOrderScrollListener;
import unnamed.OrderItem;
import unnamed.WeShopMyOrderForwarder;

/**
 * The user's orders of the action's filter ("FilterType=N"), 10 a page, the next page at the end of
 * the list; a tap opens the order's detail.
 */
public class WeShopMyOrderView extends LinearLayout {
    private final BaseActivity activity;
    private final String filter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList orders = new ArrayList();
    private final ArrayAdapter adapter;
    private final TextView loadingView;
    private final WeShopMyOrderForwarder forwarder = new WeShopMyOrderForwarder(this);
    private final Runnable loadTask;
    /**
     * 0 until the first page arrives, so the first request asks for page 1.
     */
    private int page;
    private int totalPages = 1;
    /**
     * -1 until the scroll listener stores a position.
     */
    private int lastPosition = -1;
    /**
     * True from the start, since the constructor launches the first load.
     */
    private boolean loading = true;

    public WeShopMyOrderView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        filter = item.actionParam;
        // Loads the page after the last one shown and hands it, or null on an error, to handleOrder on the UI thread.
        loadTask = () -> {
            MyOrderRequest request = null;
            try {
                // page + 1 is read when the task runs, 10 orders a page: after the server reports
                // page 2, the next run asks for page 3.
                request = ApiClient.getMyOrders(activity, filter, page + 1, 10);
            } catch (Exception e) {
                // An exception is only logged; the null request still goes to the main thread, so
                // the loading state ends there.
                ApiClient.log("orders: " + e);
            }
            // Copied into a final local so the posted lambda can capture it.
            MyOrderRequest result = request;
            handler.post(() -> forwarder.dispatch(result));
        };
        setOrientation(VERTICAL);
        RefreshListView listView = new RefreshListView(activity, null);
        adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_2, android.R.id.text1, orders) {
            public View getView(int position, View row, ViewGroup parent) {
                // super fills text1 with the order's toString first; both lines are then
                // overwritten.
                row = super.getView(position, row, parent);
                OrderItem order = (OrderItem) getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(order.title);
                ((TextView) row.findViewById(android.R.id.text2)).setText(getContext().getString(R.string.order_summary, order.count, order.price.getText()));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setScrollListener(new MyOrderScrollListener(this));
        listView.setOnItemClickListener((parent, row, position, id) -> {
            OrderItem order = (OrderItem) orders.get(position);
            // The detail screen gets a new action carrying only the order's title, plus the order
            // itself; 60234 is the request code the result comes back under.
            ActionItem detail = new ActionItem();
            detail.title = order.title;
            activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("ActionItem", detail).putExtra("OrderItem", order), 60234);
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        loadingView = new TextView(activity);
        loadingView.setText(R.string.loading);
        loadingView.setGravity(Gravity.CENTER);
        addView(loadingView);
        new Thread(loadTask).start();
    }

    /** A page came back: its orders go below the others; a refusal or an error shows why. */
    public void handleOrder(MyOrderRequest request) {
        // The flag and the loading line reset before the checks, so a failed page still ends the
        // loading state.
        loading = false;
        loadingView.setVisibility(GONE);
        if (request == null || !request.status.success) {
            ActionHandler.showMessage(activity, request == null ? activity.getString(R.string.data_error) : request.status.message,
                    request == null ? null : request.status);
            return;
        }
        // The server's page numbers replace the local ones, so the next request follows the
        // server's current page rather than a local count.
        page = request.page.currentPage;
        totalPages = request.page.pageCount;
        orders.addAll(request.orders);
        adapter.notifyDataSetChanged();
    }

    public static BaseActivity getActivity(WeShopMyOrderView view) {
        return view.activity;
    }

    public static int getLastPosition(WeShopMyOrderView view) {
        return view.lastPosition;
    }

    public static void setLastPosition(WeShopMyOrderView view, int position) {
        view.lastPosition = position;
    }

    public static int getPage(WeShopMyOrderView view) {
        return view.page;
    }

    public static int getTotalPages(WeShopMyOrderView view) {
        return view.totalPages;
    }

    public static boolean isLoading(WeShopMyOrderView view) {
        return view.loading;
    }

    public static void startLoading(WeShopMyOrderView view) {
        view.loading = true;
    }

    public static View getLoadingView(WeShopMyOrderView view) {
        return view.loadingView;
    }

    public static Runnable getLoadTask(WeShopMyOrderView view) {
        return view.loadTask;
    }
}
