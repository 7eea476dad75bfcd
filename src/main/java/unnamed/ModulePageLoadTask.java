/*
 * Loads a module page in the background, then either opens it in a BaseActivity or embeds it in a
 * container, depending on the launch mode. The constructor shows a loading dialog at once. The
 * background step stores the fetched page in a field, which onPostExecute reads on the main thread
 * before it dismisses that dialog. A failed result and a failed fetch are both reported through
 * ActionHandler.showMessage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.component.LayoutRelative;
import cn.zhui.client3551567.view.ModulePageView;

public final class ModulePageLoadTask extends AsyncTask {
    /**
     * Set by fetchModulePage on the worker thread and read in onPostExecute. It stays null when
     * the fetch throws.
     */
    private ModulePage modulePage;
    private Context context;
    private LoadingDialog progressDialog;
    private ActionItem actionItem;
    private int launchMode;
    private ActionGroupOptions innerItem;
    private Intent intent;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Appended to the item's own action parameter when the request is built.
     */
    private String actionParam;

    protected final Object doInBackground(Object[] params) {
        return fetchModulePage();
    }

    protected final void onPostExecute(Object o) {
        ModulePage resultPage = (ModulePage) o;
        // A null page, from a fetch that threw or returned nothing, gets the connection error
        // message.
        if (modulePage != null) {
            if (modulePage.result.success) {
                // A negative launch mode embeds the page into the container instead of starting an activity
                if (launchMode >= 0) {
                    // The intent carries the page, the item, its ids and the inner options for
                    // BaseActivity to read.
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ModulePage", modulePage);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zoneId);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    
                    // Without history, the new activity is left out of the back stack once the
                    // user leaves it.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    // Mode 0 starts the activity plainly, and mode 1 starts it for a result with
                    // request code 60234. Any larger mode builds the intent but starts nothing.
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    ModulePageView modulePageView = new ModulePageView(context);
                    modulePageView.setLayoutParams(layoutParams);
                    // Embedding casts the context to BaseActivity, so a negative mode needs that
                    // context.
                    modulePageView.setup((BaseActivity) context, actionItem, modulePage);
                    container.addView(modulePageView);
                }
            } else {
                ActionHandler.showMessage((Activity) context, modulePage.result.message, modulePage.result);
            }
        } else {
            ActionHandler.showMessage((Activity) context, context.getString(R.string.message_connect_error), null);
        }
        // The dialog is dismissed on every path, after any launch or message.
        progressDialog.dismiss();
        super.onPostExecute(resultPage);
    }

    public ModulePageLoadTask(Context context, ActionItem actionItem, String actionParam, int launchMode, ActionGroupOptions innerItem, LayoutRelative container, 
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.actionParam = actionParam;
        // The dialog shows during construction, so the task must be built on the main thread.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private ModulePage fetchModulePage() {
        try {
            // The request parameter is the item's parameter followed directly by actionParam, with
            // no separator.
            modulePage = ApiClient.loadModulePage(context, actionItem.actionType, 
                    actionItem.actionParam + actionParam);
        } catch (Exception e) {
            // Exceptions are only logged, and the null page then leads to the connection error
            // message.
            e.printStackTrace();
        }
        return modulePage;
    }
}
