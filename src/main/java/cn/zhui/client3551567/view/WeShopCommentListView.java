/*
 * Shows a paged list of comments with a box for posting, while the real work runs in helper tasks
 * on worker threads that read and change this view only through the static accessors below. A load
 * sets pageIndex, loading and refreshing, then starts CommentLoadTask on a new thread. The page
 * that arrives comes back through onCommentsLoaded, which posts CommentAppendTask to a main-looper
 * handler so rows and adapter change on the UI thread. The loading flag keeps the scroll listener
 * from starting a second load while one runs. It goes back to false only through setLoading, so
 * whatever ends a load must call it or scrolling never loads another page.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.RefreshListView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.AdapterData;
import unnamed.CommentAdapter;
import unnamed.CommentAppendTask;
import unnamed.CommentListActivityResultListener;
import unnamed.CommentListLoadTask;
import unnamed.CommentListRefreshRunnable;
import unnamed.CommentListReloadRunnable;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.CommentRefreshTask;
import unnamed.CommentSendTask;
import unnamed.DialogDismissListener;
import unnamed.LoadingDialog;

/**
 * The comments on an item (type 222) or on a shop's items (type 1800), the action's param naming
 * them ("&ItemID=N&ShopID=N"), 20 a page, newest first: the end of the list loads the next page,
 * the filter icon switches between all and the user's own, and the box below posts a comment or a
 * reply. A review written from an item's list (result 222) and the refresh load page 1 again.
 */
public class WeShopCommentListView extends FrameLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    /**
     * Set once from the action's param; the review button reuses it as the param of the review
     * action.
     */
    private final String baseQuery;
    /**
     * Bound to the main looper, so runnables posted from worker threads run on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final RefreshListView listView;
    private final EditText commentInput;
    private final ImageView filterIcon;
    private final Dialog progressDialog;
    /**
     * Both are final and handed to the first CommentAdapter; tasks reach them through
     * getAdapterData and getComments.
     */
    private final AdapterData adapterData = new AdapterData();
    private final ArrayList comments = new ArrayList();
    private CommentAdapter commentAdapter;
    /**
     * Null until a task stores a page through setCommentPage.
     */
    private CommentPage commentPage;
    /**
     * Starts at 1, the page the constructor loads first; the scroll listener raises it before its
     * task reads it.
     */
    private int pageIndex = 1;
    /**
     * Zero until a task calls setPageCount; nothing in this class reads it.
     */
    private int pageCount;
    /**
     * The reply fields stay null and 0 until set through their setters; nothing in this class sets
     * them.
     */
    private String replyPrefix;
    private long replyCommentId;
    private long replyUserId;
    /**
     * Guards the scroll listener against overlapping loads; set true by each load that starts
     * here.
     */
    private boolean loading;
    /**
     * True for a load begun by loadComments, false for one begun at the end of the list, so the
     * task can tell the two apart.
     */
    private boolean refreshing;
    /**
     * Starts false; only setShowingOwn changes it.
     */
    private boolean showingOwn;

    public WeShopCommentListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        baseQuery = item.actionParam;
        LayoutInflater.from(activity).inflate(R.layout.comment_list, this);
        listView = findViewById(R.id.comment_list);
        commentInput = findViewById(R.id.comment_input);
        filterIcon = findViewById(R.id.comment_filter);
        progressDialog = LoadingDialog.create(activity);
        // Until page 1 comes, the list has an empty adapter that a posted comment can go into.
        commentAdapter = new CommentAdapter(this, activity, adapterData, comments);
        listView.setAdapter(commentAdapter);
        // Fires at the bottom of a list taller than the screen. Example: with 20 rows and 8
        // visible, it fires when first is 12, since 12 + 8 == 20; visible < total skips a list
        // that fits on screen, and listView.lastPage stops it once set.
        listView.setScrollListener((first, visible, total) -> {
            if (!listView.lastPage && !loading && visible < total && first + visible == total) {
                loading = true;
                refreshing = false;
                // Raised before the thread starts, so the task sees the next page number: after
                // page 1, it asks for 2.
                pageIndex++;
                new Thread(new CommentLoadTask(this)).start();
            }
        });
        // Unlike the scroll path, this leaves loading, refreshing and pageIndex alone;
        // CommentListLoadTask gets what it needs through the accessors.
        filterIcon.setOnClickListener(v -> {
            progressDialog.show();
            new Thread(new CommentListLoadTask(this)).start();
        });
        // Posting runs entirely in CommentSendTask on a new thread started by each tap.
        findViewById(R.id.comment_send).setOnClickListener(v -> new Thread(new CommentSendTask(this)).start());
        // An item's list offers to write a review of it, which reports back with 222.
        findViewById(R.id.comment_review).setVisibility(item.actionType == 222 ? VISIBLE : GONE);
        findViewById(R.id.comment_review).setOnClickListener(v -> {
            // A posting action of type 2200 with this list's param, so the review is of the item
            // the list shows.
            ActionItem review = new ActionItem();
            review.actionType = 2200;
            review.isPost = true;
            review.title = activity.getString(R.string.review_write);
            review.actionParam = baseQuery;
            ActionHandler.handle(activity, review, null);
        });
        // The activity holds one listener of each kind, so these replace whatever an earlier
        // screen registered.
        activity.activityResultListener = new CommentListActivityResultListener(this);
        // The method reference binds to the single runnable created here.
        activity.refreshCallback = new CommentListRefreshRunnable(this)::run;
        // The first load starts in the constructor, so page 1 may arrive before the view is
        // attached.
        loadComments(this);
    }

    /** Loads page 1 again, in place of the rows. */
    public static void loadComments(WeShopCommentListView view) {
        // The flags are set before the thread starts, so the scroll listener already sees loading
        // and holds off.
        view.loading = true;
        view.refreshing = true;
        view.pageIndex = 1;
        new Thread(new CommentLoadTask(view)).start();
    }

    /** A review was posted: page 1 of the comments loads again. */
    public static void onCommentPosted(WeShopCommentListView view) {
        // Only pageIndex is reset; loading and refreshing keep their values, and
        // CommentRefreshTask runs instead of CommentLoadTask.
        view.pageIndex = 1;
        new Thread(new CommentRefreshTask(view)).start();
    }

    /** A page has come, off the UI thread: its rows go into the list on the UI thread. */
    public static void onCommentsLoaded(WeShopCommentListView view) {
        // Meant for a worker thread: the post hands the append to the main looper.
        view.uiHandler.post(new CommentAppendTask(view));
    }

    /** The message in a dialog; retry loads page 1 again. */
    public static void showMessage(WeShopCommentListView view, Context context, String message) {
        // Built on the given context; OK goes to DialogDismissListener, while retry runs
        // CommentListReloadRunnable at once on the click's thread.
        new AlertDialog.Builder(context).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogDismissListener(view))
                .setNegativeButton(R.string.retry, (dialog, which) -> new CommentListReloadRunnable(view).run()).show();
    }

    public static BaseActivity getActivity(WeShopCommentListView view) {
        return view.activity;
    }

    /** The action; its param is the query of the set on show. */
    public static ActionItem getActionItem(WeShopCommentListView view) {
        return view.actionItem;
    }

    /** The param of all the comments, without "&self=1". */
    public static String getBaseQuery(WeShopCommentListView view) {
        return view.baseQuery;
    }

    public static Handler getUiHandler(WeShopCommentListView view) {
        return view.uiHandler;
    }

    public static RefreshListView getListView(WeShopCommentListView view) {
        return view.listView;
    }

    public static AdapterData getAdapterData(WeShopCommentListView view) {
        return view.adapterData;
    }

    public static ArrayList getComments(WeShopCommentListView view) {
        return view.comments;
    }

    public static CommentAdapter getCommentAdapter(WeShopCommentListView view) {
        return view.commentAdapter;
    }

    public static void setCommentAdapter(WeShopCommentListView view, CommentAdapter adapter) {
        view.commentAdapter = adapter;
    }

    public static CommentPage getCommentPage(WeShopCommentListView view) {
        return view.commentPage;
    }

    public static void setCommentPage(WeShopCommentListView view, CommentPage page) {
        view.commentPage = page;
    }

    public static int getPageIndex(WeShopCommentListView view) {
        return view.pageIndex;
    }

    public static void setPageIndex(WeShopCommentListView view, int page) {
        view.pageIndex = page;
    }

    public static int getPageCount(WeShopCommentListView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopCommentListView view, int count) {
        view.pageCount = count;
    }

    public static void setLoading(WeShopCommentListView view, boolean loading) {
        view.loading = loading;
    }

    public static boolean isRefreshing(WeShopCommentListView view) {
        return view.refreshing;
    }

    /** True while the list shows the user's own comments. */
    public static boolean isShowingOwn(WeShopCommentListView view) {
        return view.showingOwn;
    }

    public static void setShowingOwn(WeShopCommentListView view, boolean own) {
        view.showingOwn = own;
    }

    public static ImageView getFilterIcon(WeShopCommentListView view) {
        return view.filterIcon;
    }

    public static Dialog getProgressDialog(WeShopCommentListView view) {
        return view.progressDialog;
    }

    public static EditText getCommentInput(WeShopCommentListView view) {
        return view.commentInput;
    }

    public static InputMethodManager getInputMethodManager(WeShopCommentListView view) {
        // Looked up from the activity on each call rather than kept.
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** The "@name:" that a reply starts with. */
    public static String getReplyPrefix(WeShopCommentListView view) {
        return view.replyPrefix;
    }

    public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
        view.replyPrefix = prefix;
    }

    public static long getReplyCommentId(WeShopCommentListView view) {
        return view.replyCommentId;
    }

    public static void setReplyCommentId(WeShopCommentListView view, long commentId) {
        view.replyCommentId = commentId;
    }

    public static long getReplyUserId(WeShopCommentListView view) {
        return view.replyUserId;
    }

    public static void setReplyUserId(WeShopCommentListView view, long userId) {
        view.replyUserId = userId;
    }
}
