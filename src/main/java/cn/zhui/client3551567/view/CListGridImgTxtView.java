/*
 * Shows list shops in a two-column grid and loads them in pages on background threads. Every load
 * runs load() on a new thread, which calls the server and posts the outcome to the main-looper
 * handler. There, loaded() clears busy and dismisses the dialog before the grid changes. The
 * scroll, refresh and empty listeners drive paging through the static accessors for page,
 * pageCount, reset, busy and lastItemPosition. reset decides whether a reply replaces the items or
 * appends its page.
 */
package cn.zhui.client3551567.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CListResult;
import unnamed.GridEmptyListener;
import unnamed.GridRefreshListener;
import unnamed.GridScrollListener;
import unnamed.LoadingDialog;
import unnamed.ShopRowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops of a server list as a grid of images with their names; the end of the grid loads the
 * next page, and refresh starts it again from page 1.
 */
public class CListGridImgTxtView extends FrameLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A method reference, so every thread started with it runs load() on this view.
     */
    private final Runnable loadTask = this::load;
    private final LoadingDialog loadingDialog;
    private final List itemList = new ArrayList();
    private final ShopRowAdapter adapter;
    private int page = 1;
    /**
     * Stays 1 until a reply sets it.
     */
    private int pageCount = 1;
    private int lastItemPosition = -1;
    private boolean busy;
    private boolean reset = true;

    public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        GridView grid = new GridView(activity);
        grid.setNumColumns(2);
        adapter = new ShopRowAdapter(activity, R.layout.clist_row, itemList);
        grid.setAdapter(adapter);
        grid.setOnScrollListener(new GridScrollListener(this));
        addView(grid);
        activity.actionCallback = new GridRefreshListener(this);
        activity.refreshCallback = new GridEmptyListener(this);
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        new Thread(loadTask).start();
    }

    /** Loads page page; on the UI thread it replaces the cells after a refresh, else it adds to them. */
    private void load() {
        // Set on the loading thread and cleared on the UI thread in loaded().
        busy = true;
        try {
            final CListResult result = ApiClient.loadList(activity, actionItem.actionId, "", page, 0, actionItem.sourceId);
            // All work on the list, the adapter and the dialog runs on the UI thread through the
            // handler.
            handler.post(() -> {
                // loaded() runs first on every path, so a refusal or a thrown error still ends the
                // busy state and closes the dialog.
                loaded();
                if (!result.status.success) {
                    ActionHandler.showMessage(activity, result.status.message, result.status);
                    return;
                }
                // reset is never cleared here, so every reply replaces the items until
                // setReset(false) is called.
                if (reset) {
                    itemList.clear();
                }
                itemList.addAll(result.shops);
                // Without paging, the current page counts as the last. For example, page 3 with no
                // paging gives pageCount 3.
                pageCount = result.paging == null ? page : result.paging.pageCount;
                // The same list object is passed each time, and the adapter is told to show it
                // again.
                adapter.setItems(itemList);
            });
        } catch (final Exception e) {
            // A thrown exception, such as a network failure, shows its message with no status.
            handler.post(() -> {
                loaded();
                ActionHandler.showMessage(activity, e.getMessage(), null);
            });
        }
    }

    private void loaded() {
        busy = false;
        loadingDialog.dismiss();
    }

    public static ShopRowAdapter getAdapter(CListGridImgTxtView view) {
        return view.adapter;
    }

    public static List getItemList(CListGridImgTxtView view) {
        return view.itemList;
    }

    public static int getLastItemPosition(CListGridImgTxtView view) {
        return view.lastItemPosition;
    }

    public static void setLastItemPosition(CListGridImgTxtView view, int position) {
        view.lastItemPosition = position;
    }

    public static Runnable getLoadTask(CListGridImgTxtView view) {
        return view.loadTask;
    }

    public static LoadingDialog getLoadingDialog(CListGridImgTxtView view) {
        return view.loadingDialog;
    }

    public static int getPage(CListGridImgTxtView view) {
        return view.page;
    }

    public static int getPageCount(CListGridImgTxtView view) {
        return view.pageCount;
    }

    public static void nextPage(CListGridImgTxtView view) {
        view.page++;
    }

    /** Whether a page is loading. */
    public static boolean isLoading(CListGridImgTxtView view) {
        return view.busy;
    }

    public static void setBusy(CListGridImgTxtView view, boolean busy) {
        view.busy = busy;
    }

    /** True: the next load replaces the cells; false: it adds its page to them. */
    public static void setReset(CListGridImgTxtView view, boolean reset) {
        view.reset = reset;
    }

    /** Empties the grid and loads page 1 again. */
    public static void resetList(CListGridImgTxtView view) {
        // The grid is emptied at once, so the old cells go before the new page arrives.
        view.itemList.clear();
        view.adapter.setItems(view.itemList);
        view.page = 1;
        view.lastItemPosition = -1;
        view.reset = true;
        // Shown again because loaded() dismissed it after the previous load.
        view.loadingDialog.show();
        new Thread(view.loadTask).start();
    }
}
