/*
 * Holds a module page that shows either in a WebView or as native views drawn by a ModuleRenderer,
 * loaded on a background thread. setup registers the WebView clients and the host's action and
 * refresh hooks. It then either posts an update for a page passed in or starts a load behind the
 * progress dialog. Helper classes such as ModuleLoader and ModulePageUpdater reach the private
 * state through the static accessors, and work from the load thread returns to the UI thread
 * through postPageUpdate or the handler. A refused load ends in showResult, which switches the
 * host's refresh hook to retry.
 */
package cn.zhui.client3551567.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionItem;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.ModuleDownloadListener;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleLoader;
import unnamed.ModulePage;
import unnamed.ModulePageUpdater;
import unnamed.ModuleRefreshAction;
import unnamed.ModuleReloadAction;
import unnamed.ModuleRenderer;
import unnamed.ModuleRetryAction;
import unnamed.ModuleWebViewClient;

/**
 * A module page, the app's basic server-built page: HTML in a WebView, or native, with its
 * background and its actions.
 */
public class ModulePageView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable serves every load, and reload wraps it in a fresh Thread each time.
     */
    private final Runnable loadTask = new ModuleLoader(this);
    private final WebView webView;
    private final ViewGroup contentLayout;
    private final ModuleRenderer renderer;
    /**
     * These stay null until setup, so showResult, refresh and reload all need setup to have run
     * first.
     */
    private BaseActivity activity;
    private ActionItem actionItem;
    private ModulePage pageData;
    private LoadingDialog progressDialog;
    private boolean loading;

    public ModulePageView(Context context) {
        super(context);
        // The layout attaches to this view, which is why the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.module_page, this);
        webView = findViewById(R.id.module_web);
        contentLayout = findViewById(R.id.module_content);
        renderer = new ModuleRenderer(contentLayout);
    }

    /** Shows the page that was loaded already, or loads it. */
    public void setup(BaseActivity activity, ActionItem item, ModulePage page) {
        this.activity = activity;
        this.actionItem = item;
        progressDialog = LoadingDialog.create(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ModuleWebViewClient(this));
        webView.setDownloadListener(new ModuleDownloadListener(this));
        activity.actionCallback = new ModuleRefreshAction(this);
        activity.refreshCallback = new ModuleReloadAction(this);
        // A page passed in skips the network, and the update is posted, so it runs after setup
        // returns.
        if (page != null) {
            pageData = page;
            postPageUpdate(this);
        } else {
            reload(this);
        }
    }

    /** The server refused the page: its message, its actions and a retry entry. */
    public void showResult(Activity context, LoadResult result) {
        progressDialog.dismiss();
        // Cleared here as well as the dialog being dismissed, since the load ends with the
        // refusal.
        loading = false;
        // From here on the host's refresh goes to the retry action instead of the reload action
        // set in setup.
        activity.refreshCallback = new ModuleRetryAction(this);
        // The same array fills the dialog and goes to the click listener, so the tapped index maps
        // to the same entry in both.
        CharSequence[] items = result.choices(context);
        new AlertDialog.Builder(context).setTitle(result.message).setItems(items, new ModuleItemClickListener(this, result, context, items)).show();
    }

    public static BaseActivity getActivity(ModulePageView view) {
        return view.activity;
    }

    public static ViewGroup getContentLayout(ModulePageView view) {
        return view.contentLayout;
    }

    public static WebView getWebView(ModulePageView view) {
        return view.webView;
    }

    public static ModulePage getPageData(ModulePageView view) {
        return view.pageData;
    }

    public static void setPageData(ModulePageView view, ModulePage page) {
        view.pageData = page;
    }

    /**
     * The module id is the action item's actionType, and the query is its actionParam.
     */
    public static int getModuleId(ModulePageView view) {
        return view.actionItem.actionType;
    }

    public static String getQuery(ModulePageView view) {
        return view.actionItem.actionParam;
    }

    public static Runnable getLoadTask(ModulePageView view) {
        return view.loadTask;
    }

    public static LoadingDialog getProgressDialog(ModulePageView view) {
        return view.progressDialog;
    }

    public static Handler getUiHandler(ModulePageView view) {
        return view.handler;
    }

    public static ModuleRenderer getRenderer(ModulePageView view) {
        return view.renderer;
    }

    public static boolean isLoading(ModulePageView view) {
        return view.loading;
    }

    public static void setLoading(ModulePageView view, boolean loading) {
        view.loading = loading;
    }

    public static void postPageUpdate(ModulePageView view) {
        view.handler.post(new ModulePageUpdater(view));
    }

    /** The page's title goes to the host's title bar. */
    public static void refresh(ModulePageView view) {
        // A missing page or an empty title leaves the host's title as it was.
        if (view.pageData != null && !view.pageData.title.equals("")) {
            view.activity.setTitle(view.pageData.title);
        }
    }

    /** Loads the page again behind the progress dialog. */
    public static void reload(ModulePageView view) {
        // The dialog is shown on the calling thread before the load starts, so this runs on the UI
        // thread.
        view.progressDialog.show();
        new Thread(view.loadTask).start();
    }
}
