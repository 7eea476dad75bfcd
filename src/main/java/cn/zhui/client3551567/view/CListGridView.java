/*
 * Shows list entries in a grid of quarter-screen cells beside a side list of filter actions,
 * loading on background threads. The constructor sizes the grid columns, builds a ListQuery from
 * the item and starts loadTask. The load task and GridRefreshTask reach the shared state through
 * the static accessors: page index, reload flag, response, the shop and category lists and the
 * picked filter. postRefresh sends the update to the main-looper handler. setSelectedAction stores
 * a filter's index and parameters, and reloadList fetches page 1 again.
 */
package cn.zhui.client3551567.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionItem;
import unnamed.CListResult;
import unnamed.ChoiceClickListener;
import unnamed.GridLoadTask;
import unnamed.GridRefreshTask;
import unnamed.ListHeader;
import unnamed.ListItemAdapter;
import unnamed.ListQuery;
import unnamed.LoadResult;
import unnamed.LoadingDialog;

import java.util.ArrayList;

/**
 * A server list as a grid of square images: its categories, or the shops of the category picked.
 * The header's filter actions are listed at the side; picking one loads the list again with it.
 */
public class CListGridView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Runnable loadTask = new GridLoadTask(this);
    private final LoadingDialog progressDialog;
    private final GridView gridView;
    private final ListView filterList;
    private final ListQuery query;
    /**
     * A quarter of the screen width in pixels. For example, 1080 gives 270; integer division drops
     * any remainder.
     */
    private final int cellSize;
    private final ArrayList shopList = new ArrayList();
    private final ArrayList categoryList = new ArrayList();
    /**
     * bindHeader replaces this with the header's own list, and setSelectedAction looks the picked
     * item up in it.
     */
    private ArrayList filterActions = new ArrayList();
    private CListResult response;
    /**
     * Stays empty until a filter is picked.
     */
    private String queryOption = "";
    /**
     * -1 means no filter has been picked. It is also what indexOf returns for an item not in
     * filterActions.
     */
    private int selectedIndex = -1;
    private int pageIndex = 1;
    private boolean reload;
    private boolean initialLoad = true;
    private boolean loading;

    public CListGridView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.clist_grid, this);
        gridView = findViewById(R.id.clist_grid);
        filterList = findViewById(R.id.clist_filter);
        cellSize = activity.screenWidth / 4;
        gridView.setColumnWidth(cellSize);
        query = new ListQuery(item);
        progressDialog = LoadingDialog.create(activity);
        progressDialog.show();
        new Thread(loadTask).start();
    }

    /** The header of the first page: its filter actions go to the side list, which shows only when there are some. */
    public void bindHeader(ListHeader header) {
        filterActions = header.actions;
        // The adapter and the visibility check use the same list, so the rows shown match the
        // actions counted.
        filterList.setAdapter(new ListItemAdapter(this, filterActions));
        filterList.setVisibility(filterActions.isEmpty() ? GONE : VISIBLE);
    }

    /** The filter rows show the action picked. */
    public static void rebindHeader(CListGridView view, ListHeader header) {
        // Skipped before bindHeader has set an adapter. notifyDataSetChanged redraws the existing
        // rows without building a new adapter.
        if (view.filterList.getAdapter() != null) {
            ((BaseAdapter) view.filterList.getAdapter()).notifyDataSetChanged();
        }
    }

    /** The server refused the list: its message, its actions and a retry entry. */
    public void showStatusDialog(Activity context, LoadResult result) {
        // The loading dialog is closed first so it does not cover the status dialog.
        progressDialog.dismiss();
        CharSequence[] items = result.choices(context);
        new AlertDialog.Builder(context).setTitle(result.message).setItems(items, new ChoiceClickListener(this, result, context, items)).show();
    }

    public static BaseActivity getActivity(CListGridView view) {
        return view.activity;
    }

    public static ArrayList getShopList(CListGridView view) {
        return view.shopList;
    }

    public static ArrayList getCategoryList(CListGridView view) {
        return view.categoryList;
    }

    public static int getCellSize(CListGridView view) {
        return view.cellSize;
    }

    public static GridView getGridView(CListGridView view) {
        return view.gridView;
    }

    public static Runnable getLoadTask(CListGridView view) {
        return view.loadTask;
    }

    public static LoadingDialog getProgressDialog(CListGridView view) {
        return view.progressDialog;
    }

    public static Handler getUiHandler(CListGridView view) {
        return view.uiHandler;
    }

    public static ListQuery getQuery(CListGridView view) {
        return view.query;
    }

    /** The parameters of the filter action picked, or none. */
    public static String getQueryOption(CListGridView view) {
        return view.queryOption;
    }

    public static CListResult getResponse(CListGridView view) {
        return view.response;
    }

    public static void setResponse(CListGridView view, CListResult response) {
        view.response = response;
    }

    public static int getPageIndex(CListGridView view) {
        return view.pageIndex;
    }

    public static void setPageIndex(CListGridView view, int pageIndex) {
        view.pageIndex = pageIndex;
    }

    /** True: the next load replaces the cells. */
    public static boolean isReload(CListGridView view) {
        return view.reload;
    }

    public static void setReload(CListGridView view, boolean reload) {
        view.reload = reload;
    }

    /** Cleared once the first reply has come. */
    public static void setInitialLoad(CListGridView view, boolean initialLoad) {
        view.initialLoad = initialLoad;
    }

    public static void setLoading(CListGridView view, boolean loading) {
        view.loading = loading;
    }

    public static void postRefresh(CListGridView view) {
        view.uiHandler.post(new GridRefreshTask(view));
    }

    public static int getSelectedIndex(CListGridView view) {
        return view.selectedIndex;
    }

    public static void setSelectedAction(CListGridView view, ActionItem item) {
        // indexOf compares with equals. An item not in filterActions gives -1, yet its actionParam
        // is still stored.
        view.selectedIndex = view.filterActions.indexOf(item);
        view.queryOption = item.actionParam;
    }

    /** Loads page 1 again, in place of the cells. */
    public static void reloadList(CListGridView view) {
        // Page and flag are set before the thread starts, so the task loads page 1 in place of the
        // cells. The cells already shown stay until the reply arrives.
        view.pageIndex = 1;
        view.reload = true;
        view.progressDialog.show();
        new Thread(view.loadTask).start();
    }
}
