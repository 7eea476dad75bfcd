/*
 * Loads one shop's details by location id in an AsyncTask, then either opens a screen for the shop
 * or adds a view for it inline. The constructor stores its arguments and shows a loading dialog at
 * once. doInBackground calls fetchDetail, which requests the wslocdetails page and keeps the
 * parsed ShopDetailResult in a field. onPostExecute runs on the UI thread and branches on mode: 0
 * starts a BaseActivity screen, 1 starts it for request 60234, and a negative mode adds a
 * WeShopAroundDetailView to the container. The dialog is dismissed at the end.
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
import cn.zhui.client3551567.view.WeShopAroundDetailView;

public final class ShopDetailTask extends AsyncTask {
    private Intent intent;
	private LoadingDialog progressDialog;
	private ShopDetailResult result;
	private ActionItem actionItem;
	private Context context;
    private int mode;
    private ActionGroupOptions innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private int locId;

	@Override
    protected final Object doInBackground(Object[] datas) {
        return fetchDetail();
    }

    @Override
    protected final void onPostExecute(Object result){
    	ShopDetailResult res = (ShopDetailResult)result;
        // The result field stays null when no request completed, for example when offline, so that
        // case also falls to the data_error message.
        if (res != null && res.shop != null) {
            if(mode >= 0)
            {
            	ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...." + this.actionItem.actionType);
                ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...." + res);
                // The shop, the whole action item, its separate zone, action, source and param
                // values, and innerItem all travel as extras.
                intent = new Intent(context, BaseActivity.class);
                intent.putExtra("AroundShopDetail", res.shop);
                intent.putExtra("ActionItem", actionItem);                    
                intent.putExtra("ZID", actionItem.zoneId);
                intent.putExtra("ActionID", actionItem.actionId);
                intent.putExtra("SourceID", actionItem.sourceId);
                intent.putExtra("ActionParam", actionItem.actionParam);
                intent.putExtra("InnerItem", innerItem);
                // Unless actionItem.keepHistory is set, the opened screen is kept out of the back stack.
                if(!actionItem.keepHistory)
                {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                // Any non-negative mode other than 0 and 1 builds the intent but starts nothing.
                if(mode == 0)
                {
                    context.startActivity(intent);
                } else if(mode == 1) {
                    ((Activity)context).startActivityForResult(intent, 60234);
                }
            } else {
                // The inline path needs a non-null container, and context must be a BaseActivity
                // because of the cast in setup.
                WeShopAroundDetailView view = new WeShopAroundDetailView(context);
                view.setLayoutParams(layoutParams);
                view.setup((BaseActivity)context, res.shop);
                container.addView(view);
			}
        } else {
        	// A null result, or one without its shop, shows an error string instead.
        	ActionHandler.showMessage((Activity)context, context.getString(R.string.data_error), null);
        }
        // fetchDetail may already have dismissed the dialog after an exception, and the dismiss
        // here runs again on every path.
        progressDialog.dismiss();
        super.onPostExecute(res);
    }

	/**
	 * Shows the loading dialog right away, so it must be built on a thread that can show a dialog.
	 * The Activity casts used later require context to be an Activity.
	 */
	public ShopDetailTask(Context context, ActionItem actionItem, int mode, int locId, ActionGroupOptions innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
		this.actionItem = actionItem;
		this.context = context;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.locId = locId;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
    }

	private ShopDetailResult fetchDetail() {
        try{
            // Offline, no request is made and the connection message goes through runOnUiThread,
            // since this runs on the background thread. Because result stays null, onPostExecute
            // then also shows data_error.
            if (DisplayUtil.isNetworkAvailable(context)) {
                String actionParam = actionItem.actionParam;
                // locId is appended as a raw number, for example "?locId=12", and the
                // AppConfig.getCommonParams(context) suffix follows it.
                String url = AppConfig.getServerUrl(context, "") + "/weshop/shoploc/wslocdetails." + AppConfig.pageExtension + "?locId=" + locId + AppConfig.getCommonParams(context);
       				result = new ShopDetailResult(HttpClient.request(context, url, 0, true, false));
            } else {
                ((Activity)context).runOnUiThread(() -> ActionHandler.showMessage((Activity)context, context.getString(R.string.message_connect_error), null));
            }
        } catch (Exception ex) {
        	// After an exception the method returns whatever result already holds, which is null
        	// on a first run.
        	ex.printStackTrace();
        	progressDialog.dismiss();
        }
        return result;
    }
}
