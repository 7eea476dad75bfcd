/*
 * Shows a conversation's messages in a list, with a hidden image panel laid over the top edge of
 * the list. The constructor builds both views, hooks the activity's finish listener and starts the
 * load task on its own thread. onPageLoaded reads the result stored through setResponse, so the
 * result has to be stored before it is called; it collects the page's images and posts the list
 * update to the main-thread handler. The paging state (page against pageCount, plus the loading
 * flag) decides through prepareReload and isLoadComplete whether an older page may be fetched. The
 * static accessors give the tasks and listeners the views and state they fill.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.DismissDialogListener;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryBackListener;
import unnamed.MessageHistoryLoadTask;
import unnamed.MessageHistoryResult;
import unnamed.MessageHistoryUpdateTask;
import unnamed.MessageLastItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A conversation's messages, oldest at the top, 10 a page: the top row loads older ones. An image's
 * tap slides a panel down with the image, its title and time. Back tells the conversations that
 * this one has been read.
 */
public class WeShopMessageHistroyListView extends FrameLayout {
    public MessageHistoryAdapter adapter;
    private final BaseActivity activity;
    private final MessageLastItem request;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared date-and-time pattern to the second, given out through getTimeFormat.
     */
    private final DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final ArrayList items = new ArrayList();
    /**
     * Every loaded page's images, in the order the pages arrived, handed out by getImageList.
     */
    private final ArrayList imageList = new ArrayList();
    private final ListView listView;
    private final LinearLayout imagePanel;
    private final TextView imageTitle;
    private final TextView imageTime;
    private final ImageView imageView;
    /** The panel's arrow: it turns over while the panel slides in, and a tap closes the panel. */
    private final TextView closeButton;
    private final MessageHistoryLoadTask loadTask = new MessageHistoryLoadTask(this);
    private MessageHistoryResult result;
    /**
     * page and pageCount both start at 1, so until setPageCount raises the count, isLoadComplete
     * finds no older page.
     */
    private int page = 1;
    private int pageCount = 1;
    private String lastTime;
    private String firstTime;
    /**
     * Starts false even while the first load runs; prepareReload and setLoading raise it, and
     * showLoadError and setLoading drop it.
     */
    private boolean loading;

    public WeShopMessageHistroyListView(BaseActivity activity, MessageLastItem request) {
        super(activity);
        this.activity = activity;
        this.request = request;
        listView = new ListView(activity);
        addView(listView);
        imagePanel = new LinearLayout(activity);
        imagePanel.setOrientation(LinearLayout.VERTICAL);
        imagePanel.setBackgroundColor(0xEE222222);
        imageTitle = new TextView(activity);
        imageTime = new TextView(activity);
        imageView = new ImageView(activity);
        closeButton = new TextView(activity);
        closeButton.setText("▲");
        for (View child : new View[] { imageTitle, imageTime, imageView, closeButton }) {
            imagePanel.addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        imagePanel.setVisibility(GONE);
        // Added after the list, so the frame draws the panel over the top of the list once it is
        // made visible.
        addView(imagePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Installed on the activity, so leaving the screen goes through this view's back listener.
        activity.finishListener = new MessageHistoryBackListener(this);
        // The first page loads on a new thread right away, with page still at 1.
        new Thread(loadTask).start();
    }

    /** A page came back: its images join the panel's list and its messages go on top on the UI thread. */
    public static void onPageLoaded(WeShopMessageHistroyListView view) {
        // Reads result, so setResponse must already hold this page; the images are added here,
        // while the rows wait for the posted task.
        view.imageList.addAll(view.result.images);
        view.handler.post(new MessageHistoryUpdateTask(view));
    }

    public static void showLoadError(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
        // The flag drops before the dialog shows, so isLoadComplete looks only at the page numbers
        // again.
        view.loading = false;
        new AlertDialog.Builder(activity).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, new DismissDialogListener(view)).show();
    }

    /** The next older page is the one to load, and it loads from now on. */
    public static void prepareReload(WeShopMessageHistroyListView view) {
        // The page moves before the flag is raised, so getPage gives the next older page: from
        // page 2 of 4 it gives 3.
        view.page++;
        view.loading = true;
    }

    /** No older page is left to load, and none is loading. */
    public static boolean isLoadComplete(WeShopMessageHistroyListView view) {
        // Example: with pageCount 3, page 3 and no load running, this is true; at page 2, or while
        // a load runs, it is false.
        return !view.loading && view.page >= view.pageCount;
    }

    public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
        return view.activity;
    }

    public static MessageLastItem getRequest(WeShopMessageHistroyListView view) {
        return view.request;
    }

    public static Handler getHandler(WeShopMessageHistroyListView view) {
        return view.handler;
    }

    public static ArrayList getItems(WeShopMessageHistroyListView view) {
        return view.items;
    }

    public static ListView getListView(WeShopMessageHistroyListView view) {
        return view.listView;
    }

    public static MessageHistoryLoadTask getLoadTask(WeShopMessageHistroyListView view) {
        return view.loadTask;
    }

    /** The page to load, from 1 for the newest. */
    public static int getPage(WeShopMessageHistroyListView view) {
        return view.page;
    }

    public static void setPageCount(WeShopMessageHistroyListView view, int count) {
        view.pageCount = count;
    }

    public static MessageHistoryResult getResult(WeShopMessageHistroyListView view) {
        return view.result;
    }

    public static void setResponse(WeShopMessageHistroyListView view, MessageHistoryResult result) {
        view.result = result;
    }

    public static List getImageList(WeShopMessageHistroyListView view) {
        return view.imageList;
    }

    public static View getImagePanel(WeShopMessageHistroyListView view) {
        return view.imagePanel;
    }

    public static ImageView getImageView(WeShopMessageHistroyListView view) {
        return view.imageView;
    }

    public static TextView getImageTitle(WeShopMessageHistroyListView view) {
        return view.imageTitle;
    }

    public static TextView getImageTime(WeShopMessageHistroyListView view) {
        return view.imageTime;
    }

    public static View getCloseButton(WeShopMessageHistroyListView view) {
        return view.closeButton;
    }

    /**
     * Both this accessor and getCloseButton return the one arrow view, so turning it and closing
     * on its tap act on the same TextView.
     */
    public static View getExpandButton(WeShopMessageHistroyListView view) {
        return view.closeButton;
    }

    public static String getLastTime(WeShopMessageHistroyListView view) {
        return view.lastTime;
    }

    public static void setLastTime(WeShopMessageHistroyListView view, String time) {
        view.lastTime = time;
    }

    public static void setFirstTime(WeShopMessageHistroyListView view, String time) {
        view.firstTime = time;
    }

    public static DateFormat getTimeFormat(WeShopMessageHistroyListView view) {
        return view.timeFormat;
    }

    public static void setLoading(WeShopMessageHistroyListView view, boolean loading) {
        view.loading = loading;
    }
}
