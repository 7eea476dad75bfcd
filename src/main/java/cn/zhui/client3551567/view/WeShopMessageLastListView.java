/*
 * Shows the user's conversation list in a pull-to-refresh list, with a loading line below it. The
 * constructor hooks a scroll listener for more pages and the activity's result listener for
 * reloads, then starts the load task on its own thread. onPageLoaded reads the result stored by
 * setResponse, records the page count, clears the loading flag and posts the row update to the
 * main thread; an error goes to showLoadError instead. page, totalPages and loading are the shared
 * paging state, which the listeners read and move through the static accessors.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.RefreshListView;
import unnamed.AdapterData;
import unnamed.MessageLastActivityResultListener;
import unnamed.MessageLastAdapter;
import unnamed.MessageLastDismissListener;
import unnamed.MessageLastLoadTask;
import unnamed.MessageLastResult;
import unnamed.MessageLastScrollListener;
import unnamed.MessageLastUpdateTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's conversations, 20 a page, the next page at the end of the list; a tap opens the
 * conversation, and when it comes back changed the list loads again from page 1.
 */
public class WeShopMessageLastListView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdapterData adapterConfig = new AdapterData();
    /**
     * Times parsed in this full pattern can be shown again in the short month, day, hour and
     * minute pattern below.
     */
    private final DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final DateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm");
    private final ArrayList items = new ArrayList();
    private final RefreshListView listView;
    private final TextView loadingView;
    private final MessageLastLoadTask loadTask = new MessageLastLoadTask(this);
    private MessageLastAdapter listAdapter;
    private MessageLastResult result;
    private int page = 1;
    private int totalPages = 1;
    private boolean loading;

    public WeShopMessageLastListView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        listView = new RefreshListView(activity, null);
        // Zero height with weight 1 lets the list take all the room the loading line leaves.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        loadingView = new TextView(activity);
        loadingView.setText(R.string.loading);
        loadingView.setGravity(Gravity.CENTER);
        // Hidden at first; showLoadError hides it again after a failure.
        loadingView.setVisibility(GONE);
        addView(loadingView);
        listView.setScrollListener(new MessageLastScrollListener(this));
        activity.activityResultListener = new MessageLastActivityResultListener(this);
        new Thread(loadTask).start();
    }

    /** A page came back: the page count is kept and the rows are added on the UI thread. */
    public static void onPageLoaded(WeShopMessageLastListView view) {
        // A result without page info ends paging at the current page: loading page 2 with no page
        // block sets totalPages to 2, so page 2 is the last.
        view.totalPages = view.result.page == null ? view.page : view.result.page.pageCount;
        // The flag clears here, before the rows are posted, so isLoading already reads false while
        // the update is queued.
        view.loading = false;
        view.handler.post(new MessageLastUpdateTask(view));
    }

    public static void showLoadError(WeShopMessageLastListView view, BaseActivity activity, String message) {
        // Both the flag and the loading line reset before the dialog shows.
        view.loading = false;
        view.loadingView.setVisibility(GONE);
        new AlertDialog.Builder(activity).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, new MessageLastDismissListener(view)).show();
    }

    /** The next page is the one to load. */
    public static void startLoading(WeShopMessageLastListView view) {
        // Only the page moves; the loading flag is left to setLoading.
        view.page++;
    }

    public static BaseActivity getActivity(WeShopMessageLastListView view) {
        return view.activity;
    }

    public static Handler getHandler(WeShopMessageLastListView view) {
        return view.handler;
    }

    public static AdapterData getAdapterConfig(WeShopMessageLastListView view) {
        return view.adapterConfig;
    }

    public static DateFormat getInputFormat(WeShopMessageLastListView view) {
        return view.inputFormat;
    }

    public static DateFormat getOutputFormat(WeShopMessageLastListView view) {
        return view.outputFormat;
    }

    public static List getItems(WeShopMessageLastListView view) {
        return view.items;
    }

    public static MessageLastAdapter getListAdapter(WeShopMessageLastListView view) {
        return view.listAdapter;
    }

    public static void setAdapter(WeShopMessageLastListView view, MessageLastAdapter adapter) {
        view.listAdapter = adapter;
    }

    public static ListView getListView(WeShopMessageLastListView view) {
        return view.listView;
    }

    public static MessageLastLoadTask getLoadTask(WeShopMessageLastListView view) {
        return view.loadTask;
    }

    public static TextView getLoadingView(WeShopMessageLastListView view) {
        return view.loadingView;
    }

    public static int getPage(WeShopMessageLastListView view) {
        return view.page;
    }

    /**
     * Sets the page the next load reads, for example 1 to start over.
     */
    public static void setPage(WeShopMessageLastListView view, int page) {
        view.page = page;
    }

    public static int getTotalPages(WeShopMessageLastListView view) {
        return view.totalPages;
    }

    public static boolean isLoading(WeShopMessageLastListView view) {
        return view.loading;
    }

    public static void setLoading(WeShopMessageLastListView view, boolean loading) {
        view.loading = loading;
    }

    public static MessageLastResult getResult(WeShopMessageLastListView view) {
        return view.result;
    }

    public static void setResponse(WeShopMessageLastListView view, MessageLastResult result) {
        view.result = result;
    }
}
