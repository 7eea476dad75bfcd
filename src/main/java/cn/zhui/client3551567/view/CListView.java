/*
 * Builds a paged shop list and keeps its paging state. The constructor inflates the layout, wires
 * the adapter, scroll listener and Home button, then starts load for page 1 on a new thread. load
 * calls the server off the UI thread and posts the result to a main-looper handler. There the rows
 * are replaced or appended, pageCount is updated, and either the list or the empty text is shown.
 * The static accessors expose the paging state and loadTask, so code holding the view can advance
 * pageIndex with nextPage, choose replace or append with setRefresh, and start loadTask again.
 */
package cn.zhui.client3551567.view;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.RefreshListView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CListResult;
import unnamed.CListRowAdapter;
import unnamed.HomeButtonListener;
import unnamed.ListScrollListener;

import java.util.ArrayList;

/**
 * The shops of a server list, a page at a time: the end of the list loads the next page behind the
 * footer, a row's button deletes it and Home goes back to the start screen.
 */
public class CListView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * load runs on a worker thread, so every change to rows and views goes through this
     * main-thread handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList items = new ArrayList();
    private final CListRowAdapter adapter;
    private final RefreshListView listView;
    private final View footerView;
    private final View emptyView;
    /**
     * One Runnable reused for every load, so each start reads pageIndex and refresh as they are at
     * that moment.
     */
    private final Runnable loadTask = this::load;
    /**
     * Page numbers start at 1; pageCount also starts at 1, so before the first result page 1
     * counts as the last.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    /**
     * -1 until set through setLastFirstVisible; this class only stores it.
     */
    private int lastFirstVisible = -1;
    private boolean loading;
    /**
     * Starts true so the first load replaces the empty list; a load does not reset it, so it keeps
     * its last set value.
     */
    private boolean refresh = true;

    public CListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.clist_view, this);
        listView = findViewById(R.id.clist_list);
        footerView = findViewById(R.id.clist_loading);
        emptyView = findViewById(R.id.list_empty_text);
        adapter = new CListRowAdapter(this, activity, items);
        listView.setAdapter(adapter);
        listView.setScrollListener(new ListScrollListener(this));
        findViewById(R.id.clist_home).setOnClickListener(new HomeButtonListener(this));
        // The first load, page 1, starts on its own thread as soon as the view is built.
        new Thread(loadTask).start();
    }

    /** Loads page pageIndex; on the UI thread it replaces the rows or adds to them, as setRefresh says. */
    private void load() {
        // isLoading reports true from here until loaded runs on the UI thread, whatever the
        // outcome.
        loading = true;
        try {
            // Asks for page pageIndex of the item's action and source.
            final CListResult result = ApiClient.loadList(activity, actionItem.actionId, "", pageIndex, 0, actionItem.sourceId);
            handler.post(() -> {
                // loaded runs before anything else, so the footer hides and loading clears even
                // when the server refuses.
                loaded();
                if (!result.status.success) {
                    ActionHandler.showMessage(activity, result.status.message, result.status);
                    // A refused result leaves the rows, pageCount and visibility as they were.
                    return;
                }
                if (refresh) {
                    items.clear();
                }
                items.addAll(result.shops);
                // With no paging data the current page is taken as the last one, e.g. pageIndex 3
                // gives pageCount 3.
                pageCount = result.paging == null ? pageIndex : result.paging.pageCount;
                adapter.notifyDataSetChanged();
                // An empty result after a replace, such as a first page with no shops, shows the
                // empty text in place of the list.
                listView.setVisibility(items.isEmpty() ? GONE : VISIBLE);
                emptyView.setVisibility(items.isEmpty() ? VISIBLE : GONE);
            });
        } catch (final Exception e) {
            // Any exception from the request ends the load the same way and shows the exception's
            // message with no status.
            handler.post(() -> {
                loaded();
                ActionHandler.showMessage(activity, e.getMessage(), null);
            });
        }
    }

    private void loaded() {
        loading = false;
        footerView.setVisibility(GONE);
    }

    public static BaseActivity getActivity(CListView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(CListView view) {
        return view.actionItem;
    }

    public static View getFooterView(CListView view) {
        return view.footerView;
    }

    public static int getLastFirstVisible(CListView view) {
        return view.lastFirstVisible;
    }

    public static void setLastFirstVisible(CListView view, int position) {
        view.lastFirstVisible = position;
    }

    public static Runnable getLoadTask(CListView view) {
        return view.loadTask;
    }

    public static int getPageIndex(CListView view) {
        return view.pageIndex;
    }

    public static int getPageCount(CListView view) {
        return view.pageCount;
    }

    public static void nextPage(CListView view) {
        view.pageIndex++;
    }

    public static boolean isLoading(CListView view) {
        return view.loading;
    }

    /** True: the next load replaces the rows; false: it adds its page to them. */
    public static void setRefresh(CListView view, boolean refresh) {
        view.refresh = refresh;
    }

    public static RefreshListView getRefreshList(CListView view) {
        return view.listView;
    }

    public static View getEmptyView(CListView view) {
        return view.emptyView;
    }

    public static BaseAdapter getListAdapter(CListView view) {
        return view.adapter;
    }
}
