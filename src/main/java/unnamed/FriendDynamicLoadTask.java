/*
 * Fetches friend dynamics through ApiClient in the background, with a loading dialog shown from
 * construction until onPostExecute. On success it either opens BaseActivity with the list and the
 * action item's fields, or, for a negative open mode, adds a WeShopFriendDynamicView to the given
 * container. Otherwise it shows the status message, or a data error when nothing came back.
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
import cn.zhui.client3551567.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask {
    
    /**
     * Set by the background call and read in onPostExecute. It stays null when the call throws.
     */
    private FriendDynamicList result;
    
    private Context context;
    
    private ActionItem actionItem;
    
    /**
     * 0 starts the activity, and 1 starts it for result 60234, which needs an Activity context.
     * Any other non-negative value builds the intent without starting it, and a negative value
     * shows the list inline.
     */
    private int openMode;
    
    private ActionGroupOptions innerItem;
    
    private LayoutRelative container;
    
    private RelativeLayout.LayoutParams layoutParams;
    
    private LoadingDialog progressDialog;
    
    private Intent intent;
    
    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchFriendDynamic();
    }
    
    @Override
    protected final void onPostExecute(Object obj) {
        // onPostExecute reads the field rather than this local, and both hold the same list
        // because doInBackground returns the field.
        FriendDynamicList result = (FriendDynamicList) obj;
        if (this.result != null) {
            if (this.result.status.success) {
                if (openMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("FriendDynamicList", this.result);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zoneId);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, the opened page is not kept in the back stack.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (openMode == 0) {
                        context.startActivity(intent);
                    } else if (openMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // no page to open: show the list inline in the container
                    WeShopFriendDynamicView view =
                            new WeShopFriendDynamicView(context);
                    view.setLayoutParams(layoutParams);
                    view.setData((BaseActivity) context, this.result);
                    container.addView(view);
                }
            } else {
                // Both message paths cast the context to Activity, so the task needs an Activity
                // context.
                ActionHandler.showMessage((Activity) context, this.result.status.message,
                        this.result.status);
            }
        } else {
            ActionHandler.showMessage((Activity) context,
                    context.getString(R.string.data_error), null);
        }
        // The dialog is dismissed on every path. After an exception, the background call has
        // already dismissed it once.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }
    
    public FriendDynamicLoadTask(Context context, ActionItem actionItem,
            int openMode, ActionGroupOptions innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog is created and shown in the constructor, so the task has to be built on the
        // UI thread with a context that can show a dialog.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }
    
    private FriendDynamicList fetchFriendDynamic() {
        try {
            // The arguments 1 and 20 are fixed. An exception leaves result null, which
            // onPostExecute reports as a data error.
            result = ApiClient.getFriendDynamics(context, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
        return result;
    }
    
}
