/*
 * Runs the content reader. The constructor inflates the layout and configures the WebView with
 * JavaScript and its listeners. It then registers the reading callbacks, menu helper and
 * file-result listener on the activity, pushes the start address onto historyback, and starts
 * loadContent on a new thread. loadContent, a ContentLoadTask given this view, is the one loader
 * for first loads, later pages, refreshes and history steps. url, NavID, Refresh and CurrentPage
 * are set before each start. getHtml wraps the accumulated webcontent in a page styled from the
 * saved preferences. The top of historyback is the page shown, and historyforward holds the pages
 * that back removed.
 */
package cn.zhui.client3551567.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Stack;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionChoiceListener;
import unnamed.ActionItem;
import unnamed.BackButtonListener;
import unnamed.CloseMenuListener;
import unnamed.ContentChromeClient;
import unnamed.ContentDownloadListener;
import unnamed.ContentInfoCallback;
import unnamed.ContentLoadTask;
import unnamed.ContentShowInfo;
import unnamed.ContentShowMenuHelper;
import unnamed.ContentShowTouchListener;
import unnamed.ContentTouchListener;
import unnamed.DialogShowRunnable;
import unnamed.ForwardButtonListener;
import unnamed.HistoryItem;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.NightModeToggleListener;
import unnamed.NoOptimizeToggleListener;
import unnamed.OpenInBrowserListener;
import unnamed.RefreshButtonListener;
import unnamed.ReloadCallback;
import unnamed.ShowImageToggleListener;
import unnamed.TextSizeMenuListener;
import unnamed.ToolbarDragTouchListener;

/**
 * The content reader: the server's pages of content as HTML in a WebView, later pages added as the
 * reader scrolls to the end, with its own back and forward history, a toolbar or floating buttons,
 * and the reading options in the host's menu.
 */
public class ContentShowView extends FrameLayout {
    public BaseActivity context;
    public ActionItem actionItem;
    public String url;
    public String NavID = "";
    /**
     * A string flag: "0" at the start, "1" once refresh has run.
     */
    public String Refresh = "0";
    /**
     * Starts at 1; goes up by one when the scroll reaches the end, and refresh and show set it
     * back to 1.
     */
    public int CurrentPage = 1;
    public boolean NightMode;
    public boolean IsOrgURL;
    public String OrgURL = "";
    public String webUrl;
    public SharedPreferences prefs;
    public int screenwidth;
    public int screenHeight;
    /**
     * The body HTML that getHtml wraps into a full page.
     */
    public StringBuilder webcontent = new StringBuilder();
    public ContentShowInfo contentshowInfo;
    public boolean loading;
    public LoadingDialog progressDialog;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public WebView webView;
    public View toolbar;
    public View menu;
    public View goback;
    public ImageView forward;
    public Stack<HistoryItem> historyback = new Stack<>();
    public Stack<HistoryItem> historyforward = new Stack<>();
    public Runnable loadContent = new ContentLoadTask(this);
    public Menu mMenu;
    public AlertDialog dialog;
    /**
     * A pending file-input callback; the activity result listener answers it and clears it.
     */
    public ValueCallback mUploadMessage;
    public int webviewtool_y;
    public boolean canscroll;
    public boolean change;
    public float x1;
    public float x2;

    /** Shows the item's content, the page that its payload names if it has one. */
    public ContentShowView(BaseActivity activity, ActionItem item) {
        super(activity);
        context = activity;
        actionItem = item;
        url = item.payload;
        prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        screenwidth = activity.screenWidth;
        screenHeight = activity.screenHeight;
        LayoutInflater.from(activity).inflate(R.layout.content_show, this);
        webView = findViewById(R.id.content_web);
        toolbar = findViewById(R.id.content_toolbar);
        menu = findViewById(R.id.content_menu);
        goback = findViewById(R.id.content_goback);
        forward = findViewById(R.id.content_forward);

        // JavaScript is on for the server's pages, since they are shown as HTML in this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ContentChromeClient(this, new WebChromeClient()));
        webView.setDownloadListener(new ContentDownloadListener(this));
        webView.setOnTouchListener(new ContentTouchListener(this, item));
        webView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            // At the end of what is shown, the next page is added.
            if (!loading && contentshowInfo != null && CurrentPage < contentshowInfo.pageCount
                    && y + v.getHeight() >= webView.getContentHeight() * getResources().getDisplayMetrics().density) {
                // getContentHeight is in CSS pixels, so it is scaled by density before the
                // comparison with the scroll y, which is in screen pixels. For example, 1000 at
                // density 2 reaches the end when y plus the view height is at least 2000. The
                // guard also needs loaded page data, no load in progress and a page still left.
                CurrentPage++;
                new Thread(loadContent).start();
            }
        });
        findViewById(R.id.content_back).setOnClickListener(new BackButtonListener(this));
        forward.setOnClickListener(new ForwardButtonListener(this));
        findViewById(R.id.content_refresh).setOnClickListener(new RefreshButtonListener(this));
        goback.setOnTouchListener(new ToolbarDragTouchListener(this));
        menu.setOnTouchListener(new ContentShowTouchListener(this, item));

        // These replace whatever the activity held, so the activity's callbacks and menu now act
        // on this reader.
        activity.actionCallback = new ContentInfoCallback(this);
        activity.refreshCallback = new ReloadCallback(this);
        activity.menuHelper = new ContentShowMenuHelper(this);
        // The file picked for a page's file input goes to the page.
        activity.activityResultListener = (requestCode, resultCode, data) -> {
            // Request code 1 marks the file chooser. A cancel or missing data sends null, which
            // the WebView needs before it will offer the input again.
            if (requestCode == 1 && mUploadMessage != null) {
                mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
                // Cleared so a later result with code 1 does not answer a callback that has
                // already been used.
                mUploadMessage = null;
            }
        };

        // The start page goes on first, so the top of historyback is the page shown from the
        // beginning.
        historyback.push(new HistoryItem(url, true, false));
        progressDialog = LoadingDialog.create(activity);
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** The content with the reading options: night mode, images and text size. */
    public String getHtml() {
        // Text size is saved as a TextAppearance style id: Small gives 14px, Medium 18px and
        // anything else 22px, e.g. TextAppearance_Large gives 22.
        int txtSize = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
        int size = txtSize == android.R.style.TextAppearance_Small ? 14 : txtSize == android.R.style.TextAppearance_Medium ? 18 : 22;
        // The NightMode field, not the preference, decides the dark colours; a saved ShowImg of 0
        // hides every image.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>body{font-size:" + size + "px;"
                + (NightMode ? "background:#1E1E1E;color:#B0B0B0;" : "") + "}" + (prefs.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "")
                + "</style></head><body>" + webcontent + "</body></html>";
    }

    /** Back to the page before, which stays to go forward to. */
    public void back() {
        // Expects at least two entries: the current page moves to historyforward and the one below
        // it becomes current.
        historyforward.push(historyback.pop());
        show(historyback.peek());
    }

    public void forward() {
        if (!historyforward.isEmpty()) {
            // push returns its argument, so the page moved back onto historyback is the one shown.
            show(historyback.push(historyforward.pop()));
        }
    }

    /** Loads page 1 again, asking the server for it afresh. */
    public void refresh() {
        CurrentPage = 1;
        Refresh = "1";
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** A page of the history: the WebView loads an original address, the server's pages load again. */
    private void show(HistoryItem item) {
        // IsOrgURL is cleared on every history step, whichever kind of page it is.
        IsOrgURL = false;
        if (item.original) {
            // Original addresses load straight into the WebView, without the server or the
            // progress dialog.
            webView.loadUrl(item.url);
        } else {
            // The server's pages reload from page 1 with the history entry's address and NavID.
            url = item.url;
            NavID = item.navId;
            CurrentPage = 1;
            progressDialog.show();
            new Thread(loadContent).start();
        }
    }

    /** The reading options in the host's menu, each titled with what it does now. */
    public void reloadMenu(boolean hasOrgUrl) {
        // Group 1 holds only these entries, so removing it first keeps repeated calls from adding
        // duplicates.
        mMenu.removeGroup(1);
        // Each title is chosen from the saved preference, which is read afresh on every call.
        mMenu.add(1, 0, 0, prefs.getBoolean("NightMode", false) ? R.string.NightModeMenuOFF : R.string.NightModeMenuON)
                .setOnMenuItemClickListener(new NightModeToggleListener(this));
        mMenu.add(1, 0, 0, prefs.getInt("NoOptimize", 0) == 0 ? R.string.NoOptimizeMenuOFF : R.string.NoOptimizeMenuON)
                .setOnMenuItemClickListener(new NoOptimizeToggleListener(this));
        mMenu.add(1, 0, 0, prefs.getInt("ShowImg", 1) == 0 ? R.string.ShowImgMenuOFF : R.string.ShowImgMenuON)
                .setOnMenuItemClickListener(new ShowImageToggleListener(this));
        mMenu.add(1, 0, 0, R.string.fontSizeChoice).setOnMenuItemClickListener(new TextSizeMenuListener(this));
        // The open-in-browser entry appears only when the caller says there is an original
        // address.
        if (hasOrgUrl) {
            mMenu.add(1, 0, 0, R.string.open_in_browser).setOnMenuItemClickListener(new OpenInBrowserListener(this));
        }
        mMenu.add(1, 0, 0, R.string.close_menu).setOnMenuItemClickListener(new CloseMenuListener(this));
    }

    /**
     * The server refused the page: its message, its actions and a retry entry. Called on the load
     * thread; the dialog shows on the UI thread, and a retry may load again.
     */
    public void GetActionDialog(Context ctx, LoadResult result) {
        // Cleared on the load thread before the dialog is queued, so a retry can start another
        // load.
        loading = false;
        CharSequence[] items = result.choices(ctx);
        // The builder is made here, but the dialog is shown through the main handler, because it
        // must be shown on the UI thread.
        mHandler.post(new DialogShowRunnable(this, new AlertDialog.Builder(ctx).setTitle(result.message)
                .setItems(items, new ActionChoiceListener(this, result, ctx, items))));
    }
}
