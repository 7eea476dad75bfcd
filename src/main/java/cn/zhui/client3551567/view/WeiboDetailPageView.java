/*
 * Shows one post: a WebView, two tab buttons and one ListView stacked vertically in this scroll
 * view, with a separate adapter and page counter for each tab. The constructor registers the
 * activity callbacks and calls loadPage, which runs LoadHtmlRunnable on a new thread. renderHtml
 * then loads the HTML, resets both lists to a single MoreItem row, and starts LoadDetailRunnable.
 * Tab clicks and taps on the MoreItem row also start LoadDetailRunnable through loadList, each
 * behind the loading dialog. Runnables and callbacks in other classes reach the state, pages, flag
 * and adapters only through the static accessors, and getWeiboId tells them which tab to load.
 */
package cn.zhui.client3551567.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.ContentShowInfo;
import unnamed.FeedAdapter;
import unnamed.LoadDetailRunnable;
import unnamed.LoadHtmlRunnable;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.MoreItem;
import unnamed.WeiboDetailActionCallback;
import unnamed.WeiboDetailChoiceListener;
import unnamed.WeiboDetailRefreshCallback;
import unnamed.WeiboDetailResult;

/**
 * A microblog post: the post's HTML, then a comments tab (1) and a reposts tab (2), each a list
 * that loads its pages; its last row, while there are more, loads the next page.
 */
public class WeiboDetailPageView extends ScrollView {
    /**
     * renderHtml posts to this main-looper handler from the load thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, reused by every loadPage call and exposed through getLoadRunnable.
     */
    private final Runnable loadRunnable = new LoadHtmlRunnable(this);
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final LoadingDialog loadingDialog;
    private final WebView webView;
    private final ListView listView;
    private final FeedAdapter commentAdapter;
    private final FeedAdapter repostAdapter;
    /**
     * Passed to activity.showContent each time HTML renders; other classes set it through
     * setState.
     */
    private ContentShowInfo state;
    private WeiboDetailResult detailResult;
    /**
     * Cleared in showResult; otherwise it changes only through setLoading.
     */
    private boolean loading;
    /**
     * 1 means comments and 2 means reposts; getWeiboId puts this value into the load key.
     */
    private int tab = 1;
    /**
     * Both counters start at 1, and renderHtml sets them back to 1.
     */
    private int commentPage = 1;
    private int repostPage = 1;

    public WeiboDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(activity);
        page.addView(webView);
        LinearLayout tabs = new LinearLayout(activity);
        tabs.addView(tabButton(R.string.comments, 1), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(tabButton(R.string.reposts, 2), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        page.addView(tabs);
        commentAdapter = new FeedAdapter(activity);
        repostAdapter = new FeedAdapter(activity);
        listView = new ListView(activity);
        // The comments list is shown first, matching tab's starting value of 1.
        listView.setAdapter(commentAdapter);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            // Only the MoreItem row starts a load; taps on any other row do nothing here.
            if (parent.getItemAtPosition(position) instanceof MoreItem) {
                loadList();
            }
        });
        page.addView(listView);
        addView(page);
        loadingDialog = LoadingDialog.create(activity);
        // Overwrites both activity callbacks, so the view constructed last receives them.
        activity.actionCallback = new WeiboDetailActionCallback(this);
        activity.refreshCallback = new WeiboDetailRefreshCallback(this);
        // Runs from the constructor, so loading begins as soon as the view exists, before it is
        // attached.
        loadPage(this, activity);
    }

    /** Shows the tab's list; a list not loaded yet loads its first page. */
    private Button tabButton(int label, final int index) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(v -> {
            // Set before any load, so getWeiboId already names the new tab.
            tab = index;
            FeedAdapter adapter = index == 1 ? commentAdapter : repostAdapter;
            listView.setAdapter(adapter);
            // Swapping adapters changes the row count, so the list height is measured again.
            setListViewHeightBasedOnChildren(listView);
            // A list that holds only the MoreItem placed by renderHtml has not loaded a page yet.
            // A list that already has rows is only shown.
            if (adapter.getCount() == 1 && adapter.getItem(0) instanceof MoreItem) {
                loadList();
            }
        });
        return button;
    }

    private void loadList() {
        // The dialog is shown on the calling thread before the worker starts.
        loadingDialog.show();
        new Thread(new LoadDetailRunnable(this)).start();
    }

    /** Loads the post, then the first page of the shown tab. */
    public static void loadPage(WeiboDetailPageView view, Activity activity) {
        // Each call starts a new thread, but all of them reuse the same runnable instance.
        view.loadingDialog.show();
        new Thread(view.loadRunnable).start();
    }

    /** Called on the load thread: on the UI thread the post shows, and its lists start again from page 1. */
    public static void renderHtml(final WeiboDetailPageView view, Activity activity, final String html) {
        view.handler.post(() -> {
            // The base URL from AppConfig.getServerUrl is what the HTML's relative links resolve
            // against.
            view.webView.loadDataWithBaseURL(AppConfig.getServerUrl(view.activity, ""), html, "text/html", "utf-8", "");
            view.activity.showContent(view.state);
            // Both lists are emptied and given one MoreItem row, so tabButton treats each as not
            // yet loaded.
            for (FeedAdapter adapter : new FeedAdapter[] { view.commentAdapter, view.repostAdapter }) {
                adapter.items.clear();
                adapter.items.add(new MoreItem(view.activity.getString(R.string.load_more)));
                adapter.notifyDataSetChanged();
            }
            view.commentPage = 1;
            view.repostPage = 1;
            // Started after the reset, so the shown tab reloads from its first page.
            new Thread(new LoadDetailRunnable(view)).start();
        });
    }

    /** The server refused a load: its message, its actions and a retry unless hidden. */
    public void showResult(Activity context, LoadResult result) {
        // Dismisses the dialog and clears the flag before the choice dialog opens, so a chosen
        // retry can start a new load.
        loadingDialog.dismiss();
        loading = false;
        CharSequence[] items = result.choices(context);
        // The listener receives the same items array and result that built the dialog.
        new AlertDialog.Builder(context).setTitle(result.message).setItems(items, new WeiboDetailChoiceListener(this, result, context, items)).show();
    }

    /** The list sits in the scroll view under the post, so it is as tall as all its rows. */
    public void setListViewHeightBasedOnChildren(ListView list) {
        int height = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh, with no view to reuse, and measured with 0, 0, which is
            // MeasureSpec.UNSPECIFIED, so it takes its natural size.
            View row = list.getAdapter().getView(i, null, list);
            row.measure(0, 0);
            // One divider is added per row. For example, three rows of 100 px with 2 px dividers
            // give 306.
            height += row.getMeasuredHeight() + list.getDividerHeight();
        }
        // Changes the height in place in the existing layout params.
        list.getLayoutParams().height = height;
        list.requestLayout();
    }

    public static BaseActivity getActivity(WeiboDetailPageView view) {
        return view.activity;
    }

    public static ActionItem getParams(WeiboDetailPageView view) {
        return view.actionItem;
    }

    public static ContentShowInfo getState(WeiboDetailPageView view) {
        return view.state;
    }

    public static void setState(WeiboDetailPageView view, ContentShowInfo state) {
        view.state = state;
    }

    public static boolean isLoading(WeiboDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(WeiboDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    public static LoadingDialog getLoadingDialog(WeiboDetailPageView view) {
        return view.loadingDialog;
    }

    public static Handler getHandler(WeiboDetailPageView view) {
        return view.handler;
    }

    public static Runnable getLoadRunnable(WeiboDetailPageView view) {
        return view.loadRunnable;
    }

    public static int getTab(WeiboDetailPageView view) {
        return view.tab;
    }

    /** The post's id and the tab's list. */
    public static String getWeiboId(WeiboDetailPageView view) {
        // For example, an actionId of 42 on the reposts tab gives "42&Tab=2".
        return view.actionItem.actionId + "&Tab=" + view.tab;
    }

    public static int getCommentPage(WeiboDetailPageView view) {
        return view.commentPage;
    }

    public static void setCommentPage(WeiboDetailPageView view, int page) {
        view.commentPage = page;
    }

    public static int getRepostPage(WeiboDetailPageView view) {
        return view.repostPage;
    }

    public static void setRepostPage(WeiboDetailPageView view, int page) {
        view.repostPage = page;
    }

    public static WeiboDetailResult getDetailResult(WeiboDetailPageView view) {
        return view.detailResult;
    }

    public static void setDetailResult(WeiboDetailPageView view, WeiboDetailResult result) {
        view.detailResult = result;
    }

    public static FeedAdapter getCommentAdapter(WeiboDetailPageView view) {
        return view.commentAdapter;
    }

    public static FeedAdapter getRepostAdapter(WeiboDetailPageView view) {
        return view.repostAdapter;
    }

    public static ListView getListView(WeiboDetailPageView view) {
        return view.listView;
    }
}
