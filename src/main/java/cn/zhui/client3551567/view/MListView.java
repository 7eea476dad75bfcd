/*
 * Shows a paged list inside a refreshable list view and loads its pages on background threads. The
 * constructor wires the scroll trigger, takes over the host's refresh callback and starts the
 * first load. Each load runs an MListLoadTask on a new thread, which reaches this view's private
 * state through the static accessors and hands the UI work back with postListUpdate. currentPage
 * and lastFirstVisible are shared by the scroll listener, refreshList and the load thread.
 */
package cn.zhui.client3551567.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.component.RefreshListView;
import unnamed.ActionItem;
import unnamed.AdapterData;
import unnamed.MListItemAdapter;
import unnamed.MListLoadTask;
import unnamed.ListRefreshRunnable;
import unnamed.ListUpdateTask;
import unnamed.MListResult;

import java.util.List;

/**
 * A product list, 20 a page: page 1 shows first, the end of the list loads the next page until the
 * last, and refresh loads page 1 again.
 */
public class MListView extends FrameLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * Bound to the main looper, so runnables posted from load threads run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshListView listView;
    private final AdapterData adapterData = new AdapterData();
    private MListItemAdapter adapter;
    private MListResult result;
    private List items;
    private int currentPage = 1;
    private int pageCount;
    /**
     * The first visible row at which the last page load fired, and -1 when none has fired since
     * the last refresh. The listener reports the same position many times while the list rests at
     * its end, and this check keeps that to one load.
     */
    private int lastFirstVisible = -1;

    public MListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        listView = new RefreshListView(activity, null);
        listView.setScrollListener((first, visible, total) -> {
            // All four must hold: the list view is not flagged lastPage, the rows overflow the
            // screen, the last row shows, and this position has not fired yet. With 20 rows and 5
            // visible, first 15 gives 15 + 5 = 20 and starts exactly one load.
            if (!listView.lastPage && visible < total && first + visible == total && first != lastFirstVisible) {
                lastFirstVisible = first;
                // Raised before Thread.start, so the load thread sees the new page number.
                currentPage++;
                new Thread(new MListLoadTask(this)).start();
            }
        });
        addView(listView);
        // Replaces whatever refresh hook the host had, so the view set up last owns it.
        activity.refreshCallback = new ListRefreshRunnable(this)::run;
        refreshList(this);
    }

    public static BaseActivity getActivity(MListView view) {
        return view.activity;
    }

    public static ActionItem getActionItem(MListView view) {
        return view.actionItem;
    }

    public static Handler getHandler(MListView view) {
        return view.handler;
    }

    public static RefreshListView getListView(MListView view) {
        return view.listView;
    }

    public static int getCurrentPage(MListView view) {
        return view.currentPage;
    }

    public static void setCurrentPage(MListView view, int page) {
        view.currentPage = page;
    }

    public static int getPageCount(MListView view) {
        return view.pageCount;
    }

    public static void setPageCount(MListView view, int count) {
        view.pageCount = count;
    }

    public static MListResult getResult(MListView view) {
        return view.result;
    }

    public static void setResult(MListView view, MListResult result) {
        view.result = result;
    }

    public static List getItems(MListView view) {
        return view.items;
    }

    public static void setItems(MListView view, List items) {
        view.items = items;
    }

    public static MListItemAdapter getAdapter(MListView view) {
        return view.adapter;
    }

    public static void setAdapter(MListView view, MListItemAdapter adapter) {
        view.adapter = adapter;
    }

    public static AdapterData getAdapterData(MListView view) {
        return view.adapterData;
    }

    public static void postListUpdate(MListView view) {
        view.handler.post(new ListUpdateTask(view));
    }

    /** Loads page 1 again, in place of the rows. */
    public static void refreshList(MListView view) {
        // Both resets let the scroll trigger fire again at a position that already fired before
        // the refresh.
        view.currentPage = 1;
        view.lastFirstVisible = -1;
        new Thread(new MListLoadTask(view)).start();
    }
}
