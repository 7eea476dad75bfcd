/*
 * Loads coupons on worker threads: CouponLoadRunnable at start, CouponPageLoader for each later
 * page and CouponReloadRunnable on a refresh. Those loaders reach the activity through the static
 * getters and setters, and refreshAdapter copies coupons into the list the adapter shows. Paging
 * state lives in currentPage and lastFirstVisible, which the scroll listener advances and refresh
 * resets. CouponHandler is created on the UI thread in onCreate. Claiming, accepting and rejecting
 * a coupon each start their own thread too.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3551567.component.RefreshListView;
import unnamed.AcceptCouponTask;
import unnamed.ActionItem;
import unnamed.CouponAdapter;
import unnamed.CouponCodeSubmitListener;
import unnamed.CouponDrawRunnable;
import unnamed.CouponHandler;
import unnamed.CouponItemClickListener;
import unnamed.CouponListLoader;
import unnamed.CouponListResponse;
import unnamed.CouponLoadRunnable;
import unnamed.CouponPageLoader;
import unnamed.CouponReloadRunnable;
import unnamed.DialogDismissClickListener;
import unnamed.DismissClickListener;
import unnamed.LoadingDialog;
import unnamed.RejectCouponTask;

/**
 * The user's coupons, 20 a page: the end of the list loads the next page and pulling it down loads
 * page 1 again; an action whose param holds ft=-2 shows them all at once. A code claims a coupon,
 * and an offered coupon is accepted or rejected.
 */
public class MyCouponActivity extends Activity {
    private RefreshListView listView;
    private View emptyView;
    private CouponHandler handler;
    private Dialog drawDialog;
    private ArrayList coupons = new ArrayList();
    /** The rows on show: a copy of coupons, which the next page's loader does not change behind the list. */
    private final ArrayList shownCoupons = new ArrayList();
    private CouponAdapter adapter;
    private CouponListResponse lastResponse;
    private boolean wholeList;
    private int currentPage = 1;
    private int totalPages;
    private int totalCount;
    private int lastFirstVisible = -1;
    private float pullStart = -1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry an ActionItem; its title becomes the screen title and its param
        // picks the mode.
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        setTitle(item.title);
        wholeList = item.actionParam.contains("ft=-2");
        setContentView(R.layout.my_coupon);
        handler = new CouponHandler(this);
        // One loading dialog, which back can cancel, is kept for claims; handleCouponCode shows
        // it.
        drawDialog = LoadingDialog.create(this);
        drawDialog.setCancelable(true);
        emptyView = findViewById(R.id.list_empty_text);
        listView = findViewById(R.id.coupon_list);
        // The header tells of the pull; the rows below it are the coupons from index 0.
        TextView header = (TextView) getLayoutInflater().inflate(R.layout.list_item_empty, listView, false);
        header.setText(R.string.coupon_pull);
        // Not selectable, so taps on it are not reported as item clicks. It still counts in the
        // positions the item listener receives, one before the first coupon.
        listView.addHeaderView(header, null, false);
        adapter = new CouponAdapter(this, this, shownCoupons);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        // Whole-list mode starts with lastPage set, so the scroll listener never asks for a
        // further page.
        listView.lastPage = wholeList;
        listView.setScrollListener((first, visible, total) -> {
            // A page loads only when the last row is in view, the rows overflow the screen, and
            // the first visible row differs from the last request's. With 21 rows and 8 visible,
            // first 13 triggers once, and later scroll events at 13 do nothing until refresh
            // resets lastFirstVisible.
            if (!listView.lastPage && visible < total && first + visible == total && first != lastFirstVisible) {
                lastFirstVisible = first;
                // Raised before the loader's thread starts, so the new value is already in place
                // when that thread runs.
                currentPage++;
                new Thread(new CouponPageLoader(this)).start();
            }
        });
        listView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A pull is tracked only when the press starts with the header, position 0, as the
                // first visible row; otherwise pullStart is -1 and the release is ignored.
                pullStart = listView.getFirstVisiblePosition() == 0 ? event.getY() : -1;
            } else if (event.getAction() == MotionEvent.ACTION_UP && pullStart >= 0 && event.getY() - pullStart > listView.getHeight() / 4) {
                refresh(this);
            }
            // Returning false leaves the event to the list, so scrolling and item clicks still
            // work.
            return false;
        });
        findViewById(R.id.coupon_draw).setOnClickListener(v -> {
            EditText input = new EditText(this);
            input.setHint(R.string.coupon_code_hint);
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.coupon_draw).setView(input)
                    .setPositiveButton(R.string.confirm, null).setNegativeButton(R.string.cancel, null).show();
            // getButton gives the buttons only once the dialog is shown. A listener set directly
            // on a button replaces the dialog's own, which would close the dialog on every tap.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new CouponCodeSubmitListener(this, input, dialog));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogDismissClickListener(this, dialog));
        });
        new Thread(new CouponLoadRunnable(this)).start();
    }

    /**
     * Both return the activity itself.
     */
    public static Context getAppContext(MyCouponActivity a) {
        return a;
    }

    public static Context getContext(MyCouponActivity a) {
        return a;
    }

    public static CouponHandler getHandler(MyCouponActivity a) {
        return a.handler;
    }

    public static RefreshListView getListView(MyCouponActivity a) {
        return a.listView;
    }

    public static View getEmptyView(MyCouponActivity a) {
        return a.emptyView;
    }

    public static Dialog getDrawDialog(MyCouponActivity a) {
        return a.drawDialog;
    }

    public static ArrayList getCoupons(MyCouponActivity a) {
        return a.coupons;
    }

    public static void setCoupons(MyCouponActivity a, ArrayList coupons) {
        a.coupons = coupons;
    }

    public static int getCurrentPage(MyCouponActivity a) {
        return a.currentPage;
    }

    public static int getTotalPages(MyCouponActivity a) {
        return a.totalPages;
    }

    public static void setTotalPages(MyCouponActivity a, int pages) {
        a.totalPages = pages;
    }

    public static void setTotalCount(MyCouponActivity a, int count) {
        a.totalCount = count;
    }

    public static CouponListResponse getLastResponse(MyCouponActivity a) {
        return a.lastResponse;
    }

    public static void setPageResponse(MyCouponActivity a, CouponListResponse response) {
        a.lastResponse = response;
    }

    /** Loads page 1, or the whole list, again. */
    public static void refresh(MyCouponActivity a) {
        // Clearing lastFirstVisible lets the scroll listener page again from the same scroll
        // position after the reload.
        a.currentPage = 1;
        a.lastFirstVisible = -1;
        new Thread(new CouponReloadRunnable(a)).start();
    }

    /** On a worker thread: loads the current page, or the whole list. */
    public static void reloadCoupons(MyCouponActivity a) {
        // Picks the loader by mode and runs it inline on the calling thread, without starting
        // another thread.
        Runnable loader = a.wholeList ? new CouponListLoader(a) : new CouponPageLoader(a);
        loader.run();
    }

    /** Shows the coupons loaded. */
    public static void refreshAdapter(MyCouponActivity a) {
        // This touches views, so it must run on the UI thread. The copy into shownCoupons happens
        // there as well, so the adapter's list changes only on the thread that reads it.
        a.listView.setVisibility(View.VISIBLE);
        a.emptyView.setVisibility(View.GONE);
        a.shownCoupons.clear();
        a.shownCoupons.addAll(a.coupons);
        a.adapter.notifyDataSetChanged();
    }

    /** Claims the coupon of the code while the draw dialog shows. */
    public static void handleCouponCode(MyCouponActivity a, String code) {
        // The dialog is shown before the thread starts, so it is up for the whole claim.
        a.drawDialog.show();
        new Thread(new CouponDrawRunnable(a, code)).start();
    }

    /** The server's text for a claimed coupon; its button closes it and loads the list again. */
    public static void showDrawResult(MyCouponActivity a, String message) {
        AlertDialog dialog = new AlertDialog.Builder(a).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DismissClickListener(a, dialog));
    }

    /** Accepts the offered coupon of that log id. */
    public static void useCoupon(MyCouponActivity a, int logId) {
        // The request runs on a new thread, and the activity keeps no reference to that thread.
        new Thread(new AcceptCouponTask(a, logId)).start();
    }

    /** Rejects the offered coupon of that log id. */
    public static void rejectCoupon(MyCouponActivity a, int logId) {
        new Thread(new RejectCouponTask(a, logId)).start();
    }
}
