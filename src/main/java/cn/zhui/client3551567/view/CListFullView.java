/*
 * Shows a server list in an inflated layout and loads it in pages on background threads. The
 * constructor wires the scroll listener and the activity's two callbacks, then starts loadTask.
 * The task, the listeners and FullViewUpdateTask share state through the static accessors: page,
 * reset, busy, lastItemPosition, the response, and the shop and category lists. finishLoad posts
 * the update to the main-looper handler, so views change on the UI thread. reset starts true, so
 * the first reply replaces the rows instead of appending.
 */
package cn.zhui.client3551567.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.RefreshListView;
import unnamed.ActionItem;
import unnamed.CListResult;
import unnamed.FullViewClearListener;
import unnamed.FullViewLoadTask;
import unnamed.FullViewRefreshListener;
import unnamed.FullViewScrollListener;
import unnamed.FullViewUpdateTask;
import unnamed.LoadResult;

import java.util.ArrayList;

/**
 * A server list as full-width rows of its shops or its categories; the end of the list loads the
 * next page, and refresh starts it again from page 1.
 */
public class CListFullView extends LinearLayout {
    private final ActionItem actionItem;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadTask = new FullViewLoadTask(this);
    private final RefreshListView listView;
    private final View loadingView;
    private final View emptyView;
    /**
     * Both lists live as long as the view, and updateEmptyView counts the list as empty only when
     * both are empty.
     */
    private final ArrayList shopItems = new ArrayList();
    private final ArrayList categoryItems = new ArrayList();
    private CListResult response;
    /**
     * One-based page number. nextPage increments it and resetList returns it to 1.
     */
    private int page = 1;
    /**
     * -1 means no item position has been recorded yet, which is the state resetList returns to.
     */
    private int lastItemPosition = -1;
    private boolean busy;
    private boolean reset = true;
    private boolean initialLoad = true;

    public CListFullView(BaseActivity activity, ActionItem item) {
        super(activity);
        actionItem = item;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.clist_view, this);
        // The shared layout's home control is hidden in this view.
        findViewById(R.id.clist_home).setVisibility(GONE);
        listView = findViewById(R.id.clist_list);
        loadingView = findViewById(R.id.clist_loading);
        emptyView = findViewById(R.id.list_empty_text);
        listView.setScrollListener(new FullViewScrollListener(this));
        // Assigning these replaces any callbacks the activity held before, so the most recently
        // built list receives the activity's action and refresh events.
        activity.actionCallback = new FullViewRefreshListener(this);
        activity.refreshCallback = new FullViewClearListener(this);
        new Thread(loadTask).start();
    }

    /** The server refused the page: the loading row goes, and the list is free to load again. */
    public void applyLoadResult(LoadResult result) {
        // Clearing busy lets the next load start. The rows already shown stay in place.
        busy = false;
        loadingView.setVisibility(GONE);
    }

    public static Context getContext(CListFullView view) {
        return view.getContext();
    }

    public static Handler getHandler(CListFullView view) {
        return view.handler;
    }

    public static ListView getListView(CListFullView view) {
        return view.listView;
    }

    public static View getLoadingView(CListFullView view) {
        return view.loadingView;
    }

    public static int getLayoutId(CListFullView view) {
        return R.layout.clist_row;
    }

    public static int getActionId(CListFullView view) {
        return view.actionItem.actionId;
    }

    public static String getSourceId(CListFullView view) {
        return view.actionItem.sourceId;
    }

    public static int getPage(CListFullView view) {
        return view.page;
    }

    public static int getPageCount(CListFullView view) {
        // Falls back to a single page. For example, before any reply, or for a reply without
        // paging, this gives 1, so page 1 is also the last.
        return view.response == null || view.response.paging == null ? 1 : view.response.paging.pageCount;
    }

    public static void nextPage(CListFullView view) {
        view.page++;
    }

    public static int getLastItemPosition(CListFullView view) {
        return view.lastItemPosition;
    }

    public static void setLastItemPosition(CListFullView view, int position) {
        view.lastItemPosition = position;
    }

    /** Whether a page is loading. */
    public static boolean isLoading(CListFullView view) {
        return view.busy;
    }

    public static void setBusy(CListFullView view, boolean busy) {
        view.busy = busy;
    }

    /** True: the next load replaces the rows; false: it adds its page to them. */
    public static void setReset(CListFullView view, boolean reset) {
        view.reset = reset;
    }

    public static boolean isReset(CListFullView view) {
        return view.reset;
    }

    /** Cleared once a reply has come; until then the list is not shown as empty. */
    public static void setInitialLoad(CListFullView view, boolean initialLoad) {
        view.initialLoad = initialLoad;
    }

    public static CListResult getResponse(CListFullView view) {
        return view.response;
    }

    public static void setResponse(CListFullView view, CListResult response) {
        view.response = response;
    }

    public static ArrayList getShopItems(CListFullView view) {
        return view.shopItems;
    }

    public static ArrayList getCategoryItems(CListFullView view) {
        return view.categoryItems;
    }

    public static Runnable getLoadTask(CListFullView view) {
        return view.loadTask;
    }

    public static void finishLoad(CListFullView view) {
        view.handler.post(new FullViewUpdateTask(view));
    }

    /** Loads page 1 again, in place of the rows. */
    public static void resetList(CListFullView view) {
        // Page, position and reset are set before the thread starts, so the task sees a fresh
        // first page. The rows already shown remain until the reply replaces them.
        view.page = 1;
        view.lastItemPosition = -1;
        view.reset = true;
        view.loadingView.setVisibility(VISIBLE);
        new Thread(view.loadTask).start();
    }

    /** The empty text shows once a reply has come and the list has no rows. */
    public static void updateEmptyView(CListFullView view) {
        // Before the first reply initialLoad is true, so an empty list shows no empty text while
        // it is still loading.
        boolean empty = !view.initialLoad && view.shopItems.isEmpty() && view.categoryItems.isEmpty();
        view.emptyView.setVisibility(empty ? VISIBLE : GONE);
    }
}
