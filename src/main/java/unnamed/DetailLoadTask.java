package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopDetailPageView;

/**
 * Loads an item's detail off the UI thread and shows it in the page, behind the loading dialog
 * when one is given; a refusal shows the server's message and its actions.
 */
public final class DetailLoadTask extends AsyncTask {
    private final BaseActivity activity;
    private final WeShopDetailPageView page;
    private final Dialog loadingDialog;
    private final long itemId;

    public DetailLoadTask(BaseActivity activity, WeShopDetailPageView page, Dialog loadingDialog, long itemId) {
        this.activity = activity;
        this.page = page;
        this.loadingDialog = loadingDialog;
        this.itemId = itemId;
    }

    protected void onPreExecute() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    protected Object doInBackground(Object[] params) {
        try {
            // Any exception is logged and turned into null, so onPostExecute reports a data error
            // instead of the task failing.
            return ApiClient.getItemDetail(activity, itemId);
        } catch (Exception e) {
            ApiClient.log("item detail: " + e);
            return null;
        }
    }

    /**
     * The dialog is dismissed before anything else, so it closes whatever the outcome.
     */
    protected void onPostExecute(Object result) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // One of three outcomes is picked. Null covers both a thrown fetch and a null return and
        // shows the data_error string with no status. A status that is not successful passes its
        // message and the status itself to ActionHandler. Only a success reaches the page.
        WsDetail detail = (WsDetail) result;
        if (detail == null) {
            ActionHandler.showMessage(activity, activity.getString(R.string.data_error), null);
        } else if (!detail.status.success) {
            ActionHandler.showMessage(activity, detail.status.message, detail.status);
        } else {
            page.setDetail(detail);
        }
    }
}
