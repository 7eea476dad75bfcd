/*
 * Loads a home page for an action in the background, then opens it as a new BaseActivity or embeds
 * it in a container. The constructor shows a loading dialog at once. doInBackground stores the
 * ApiClient.fetchHomePage reply in the result field, and onPostExecute reads that field on the UI
 * thread. mode 0 starts the activity, 1 starts it for a result, other non-negative values build
 * the intent but start nothing, and a negative mode adds a WeShopPersonalCenterView to the given
 * container.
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
import cn.zhui.client3551567.view.WeShopPersonalCenterView;

public final class OpenHomePageTask extends AsyncTask {
	private Intent launchIntent;
	private LoadingDialog progressDialog;
	private Context context;
	private ActionItem action;
	private int mode;
	private ActionGroupOptions innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private HomePageData result;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadHomePage();
	}

	@Override
	protected final void onPostExecute(Object output) {
		HomePageData data = (HomePageData) output;
		// A null result means the fetch threw, and the generic data_error message is shown.
		// context must be an Activity for both message calls.
		if (result != null) {
			if (result.status.success) {
				if (mode >= 0) {
					launchIntent = new Intent(context, BaseActivity.class);
					launchIntent.putExtra("HomePage", result);
					launchIntent.putExtra("ActionItem", action);
					launchIntent.putExtra("ZID", action.zoneId);
					launchIntent.putExtra("ActionID", action.actionId);
					launchIntent.putExtra("SourceID", action.sourceId);
					launchIntent.putExtra("ActionParam", action.actionParam);
					launchIntent.putExtra("InnerItem", innerItem);
					// Without keepHistory the activity gets FLAG_ACTIVITY_NO_HISTORY, so it leaves
					// the back stack once the user navigates away.
					if (!action.keepHistory)
						launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (mode == 0) {
						context.startActivity(launchIntent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(launchIntent, 60234);
					}
				} else {
					// The embedded path uses the layout and layoutParams given to the constructor,
					// and needs context to be a BaseActivity.
					WeShopPersonalCenterView mView = new WeShopPersonalCenterView(context);
					mView.setLayoutParams(layoutParams);
					mView.bind((BaseActivity) context, action, result);
					container.addView(mView);
				}
			} else {
				ActionHandler.showMessage((Activity) context, result.status.message, result.status);
			}
		} else {
			ActionHandler.showMessage((Activity) context, context.getString(R.string.data_error), null);
		}
		// Dismissed on every outcome. After an exception it was already dismissed once in
		// loadHomePage.
		progressDialog.dismiss();
		super.onPostExecute(data);
	}

	public OpenHomePageTask(Context context, ActionItem action, int mode, ActionGroupOptions innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		container = layout;
		this.layoutParams = layoutParams;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private HomePageData loadHomePage() {
		try {
			result = ApiClient.fetchHomePage(context, action.actionParam, 1, 20);
		} catch (Exception error) {
			error.printStackTrace();
			progressDialog.dismiss();
		}
		return result;
	}
}
