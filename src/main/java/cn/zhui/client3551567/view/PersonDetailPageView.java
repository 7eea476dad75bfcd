/*
 * Holds a person's detail page: a plain ListView filled from a ContentShowInfo that a PersonLoader
 * loads on a background thread. setup registers the host's action and refresh hooks and always
 * starts a load. The loader reaches the private state through the static accessors, stores the
 * result with setDetail and hands the rows to showDetail, which moves the work to the UI thread. A
 * refused load ends in showResult.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import unnamed.ActionItem;
import unnamed.ContentShowInfo;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PersonDetailAdapter;
import unnamed.PersonLoader;
import unnamed.PersonMenuClickListener;
import unnamed.PersonRefreshAction;
import unnamed.PersonReloadAction;

/**
 * A person's page: the rows of the person's profile in a list, loaded from the server behind the
 * progress dialog.
 */
public class PersonDetailPageView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable serves every load, and reload wraps it in a fresh Thread each time.
     */
    private final Runnable loadTask = new PersonLoader(this);
    private final ListView listView;
    private BaseActivity activity;
    private ActionItem request;
    private ContentShowInfo detail;
    private LoadingDialog progressDialog;
    private boolean loading;

    public PersonDetailPageView(Context context) {
        super(context);
        listView = new ListView(context);
        addView(listView);
    }

    /** Registers the page's hooks with the host and loads the page. */
    public void setup(BaseActivity activity, ActionItem item) {
        this.activity = activity;
        this.request = item;
        // Created here, so reload and showResult need setup to have run.
        progressDialog = LoadingDialog.create(activity);
        activity.actionCallback = new PersonRefreshAction(this);
        activity.refreshCallback = new PersonReloadAction(this);
        reload(this, activity);
    }

    /** The server refused the page: its message, its actions and a retry entry. */
    public void showResult(BaseActivity context, LoadResult result) {
        progressDialog.dismiss();
        // Unlike the module page, this leaves the host's refresh hook on the reload action after a
        // refusal.
        loading = false;
        CharSequence[] items = result.choices(context);
        new AlertDialog.Builder(context).setTitle(result.message).setItems(items, new PersonMenuClickListener(this, result, context, items)).show();
    }

    public static BaseActivity getActivity(PersonDetailPageView view) {
        return view.activity;
    }

    public static ActionItem getRequest(PersonDetailPageView view) {
        return view.request;
    }

    public static ContentShowInfo getDetail(PersonDetailPageView view) {
        return view.detail;
    }

    public static void setDetail(PersonDetailPageView view, ContentShowInfo detail) {
        view.detail = detail;
    }

    public static Runnable getLoadTask(PersonDetailPageView view) {
        return view.loadTask;
    }

    public static LoadingDialog getProgressDialog(PersonDetailPageView view) {
        return view.progressDialog;
    }

    public static Handler getUiHandler(PersonDetailPageView view) {
        return view.handler;
    }

    public static boolean isLoading(PersonDetailPageView view) {
        return view.loading;
    }

    public static void setLoading(PersonDetailPageView view, boolean loading) {
        view.loading = loading;
    }

    /** From the load thread: the rows go into the list on the UI thread, and the title to the host. */
    public static void showDetail(final PersonDetailPageView view, final BaseActivity activity, final ArrayList items) {
        // detail is read when the runnable runs, not when it is posted, so setDetail must come
        // before this call for its value to be shown.
        view.handler.post(() -> {
            // A new adapter each time replaces all the rows rather than adding to them.
            view.listView.setAdapter(new PersonDetailAdapter(view, activity, items));
            activity.showContent(view.detail);
        });
    }

    /** Loads the page again behind the progress dialog. */
    public static void reload(PersonDetailPageView view, BaseActivity activity) {
        // The dialog is shown before the thread starts, so this runs on the UI thread.
        view.progressDialog.show();
        new Thread(view.loadTask).start();
    }
}
