/*
 * Builds a vertical layout with the order's list above a bar of action buttons, and starts loading
 * off the UI thread as soon as it is constructed. The constructor also makes DetailResultHandler
 * the host activity's result listener. Loading runs through loadTask, and the result reaches the
 * page through setDetailResult. onDetailLoaded then rebuilds the list and the bar through the
 * main-looper handler. The static accessors give the helper classes, which live in another
 * package, access to the page's private state.
 */
package cn.zhui.client3551567.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionItem;
import unnamed.DetailDialogDismissListener;
import unnamed.DetailOptionClickListener;
import unnamed.DetailOptionTapListener;
import unnamed.DetailPaymentClickListener;
import unnamed.DetailResultHandler;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailInfo;
import unnamed.OrderDetailLoader;

/**
 * The detail of the host's order (its pageData): the product rows with their buttons, the summary,
 * and a bar with the order's actions, the second of which pays. A screen that it opens and that
 * comes back with 60235 has changed the order, which then loads again.
 */
public class WeShopOrderDetailPage extends LinearLayout {
    private final BaseActivity activity;
    /**
     * Bound to the main looper, so runnables posted from the loader's thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final LinearLayout actionBar;
    /**
     * A single instance: the constructor starts it once, and getLoadTask hands out this same
     * object.
     */
    private final OrderDetailLoader loadTask = new OrderDetailLoader(this);
    private OrderDetailInfo detailResult;

    public WeShopOrderDetailPage(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        listView = new ListView(activity);
        // Height 0 with weight 1 lets the list take all the height the action bar leaves free.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        actionBar = new LinearLayout(activity);
        addView(actionBar);
        // Replaces whatever result listener the activity held before, so only the last page
        // constructed on this activity receives results.
        activity.activityResultListener = new DetailResultHandler(this);
        new Thread(loadTask).start();
    }

    /** Called on the loader's thread: the rows and a button for each action the order allows show on the UI thread. */
    public void onDetailLoaded() {
        // Read into a local before posting, so the posted runnable uses the result present at this
        // call even if detailResult is replaced before it runs.
        final OrderDetailInfo detail = detailResult;
        handler.post(() -> {
            listView.setAdapter(new OrderDetailAdapter(this, activity, detail));
            // Cleared first so that a second load does not append another set of buttons.
            actionBar.removeAllViews();
            for (int i = 0; i < detail.actions.size(); i++) {
                ActionItem action = (ActionItem) detail.actions.get(i);
                Button button = new Button(activity);
                button.setText(action.title);
                // Disabled actions still get a button, hidden with GONE, so the index-to-listener
                // mapping below counts them. For example, with three actions and the first
                // disabled, index 1 still gets the payment listener.
                button.setVisibility(action.enabled ? VISIBLE : GONE);
                // The position alone picks the listener: index 1 pays, index 0 gets
                // DetailOptionClickListener, and every later index gets DetailOptionTapListener.
                button.setOnClickListener(i == 1 ? new DetailPaymentClickListener(this)
                        : i == 0 ? new DetailOptionClickListener(this, action) : new DetailOptionTapListener(this, action));
                // Width 0 with weight 1 splits the bar equally among the visible buttons.
                actionBar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        });
    }

    /**
     * Confirming the dialog goes to DetailDialogDismissListener with this page.
     */
    public static void showMessage(WeShopOrderDetailPage page, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.errortip).setMessage(message)
                .setPositiveButton(R.string.confirm, new DetailDialogDismissListener(page)).show();
    }

    public static BaseActivity getHostActivity(WeShopOrderDetailPage page) {
        return page.activity;
    }

    public static OrderDetailInfo getDetailResult(WeShopOrderDetailPage page) {
        return page.detailResult;
    }

    public static void setDetailResult(WeShopOrderDetailPage page, OrderDetailInfo result) {
        page.detailResult = result;
    }

    public static Handler getUiHandler(WeShopOrderDetailPage page) {
        return page.handler;
    }

    public static Runnable getLoadTask(WeShopOrderDetailPage page) {
        return page.loadTask;
    }
}
