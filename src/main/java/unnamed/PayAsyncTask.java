/*
 * Requests payment data for the given orders in the background, then acts on it on the UI thread
 * according to the chosen pay type. doInBackground builds the request URL, stores the parsed
 * PayResponse on the activity and returns its success flag. onPostExecute reads that stored
 * response again, so the two phases share it through the activity. On success, each pay type hands
 * the response data to a different channel. On failure, the progress dialog is closed and the
 * server's status message, or a generic error, is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayAsyncTask extends AsyncTask {
	final WeShopPayActivity activity;

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestPayment();
	}

	@Override
	protected final void onPostExecute(Object res) {
		Boolean result = (Boolean) res;
		if (result) {
			try {
				ActionItem item = new ActionItem();
				// Types 3 and 4 run identical steps: mark the activity as paying and pass the data
				// to ActionHandler as an action of type 10.
				switch (payType) {
				case 1: PayHelper helper = new PayHelper();
					// For type 1, the current dialog is swapped for a new processing dialog only
					// when the helper accepts the payment.
					if(helper.pay(WeShopPayActivity.getPayResponse(activity).data, WeShopPayActivity.getPayHandler(activity), 1, activity)){
						activity.dismissProgressDialog();
						WeShopPayActivity.setProgressDialog(activity, ApiClient.showProgressDialog(activity, null,
	                          activity.getString(R.string.process), false));
					}
						break;
				case 2:activity.dismissProgressDialog();
	                  String tn = WeShopPayActivity.getPayResponse(activity).data;
	                  // Type 2 shows a retry/cancel alert whenever the query returns anything but
	                  // 0.
	                  int ret = PayQueryHelper.query(activity, null, null, tn, "00");
	                  if(ret != 0){
		                  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		                  builder.setIcon(R.drawable.icon).setTitle(R.string.titlep).setMessage(R.string.payf)
		                  .setPositiveButton(R.string.retry, new RetryClickListener(this))
		                  .setNegativeButton(R.string.cancel, new CancelClickListener(this));
		                  AlertDialog alert = builder.create();
		                  alert.show();
	                  }
						break;
				case 3:activity.dismissProgressDialog();
						item.actionType = 10;
						item.payload = WeShopPayActivity.getPayResponse(activity).data;
						WeShopPayActivity.setPaying(activity, true);
						ActionHandler.handle(context, item, null);
						break;
				case 4:activity.dismissProgressDialog();
						item.actionType = 10;
						item.payload = WeShopPayActivity.getPayResponse(activity).data;
						WeShopPayActivity.setPaying(activity, true);
						ActionHandler.handle(context, item, null);
						break;
				case 5:activity.dismissProgressDialog();
						if(WeShopPayActivity.getPayResponse(activity).data!=null){
							// Type 5 splits the data on '|' and needs a non-empty third field
							// before it passes the whole data string to Initialize. Data with
							// fewer than three fields throws, which ends in the generic error
							// toast.
							String[] tn1 = WeShopPayActivity.getPayResponse(activity).data.split("\\|");
							if(tn1[2].equals("")||tn1[2]==null){
								Toast.makeText(
										activity,
										activity.getResources().getString(R.string.updatefail1), Toast.LENGTH_LONG)
										.show();
							}else
							{
								Intent intent = new Intent(activity, Initialize.class);
								 intent.putExtra("xml", WeShopPayActivity.getPayResponse(activity).data);
								 intent.putExtra("istest", "0");
								 activity.startActivityForResult(intent, 0);
							}
						}else{
							Toast.makeText(
									activity,
									activity.getResources().getString(
											R.string.package_error),
									Toast.LENGTH_LONG).show();
						}
						
						break;
				default:
					break;
				}
			} catch (Exception e) {
				Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
			}
		} else {
			// A refused request closes the spinner and tells why.
			activity.dismissProgressDialog();
			PayResponse response = WeShopPayActivity.getPayResponse(activity);
			Toast.makeText(activity, response == null ? activity.getString(R.string.error) : response.status.message, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}

	private Context context;

	public PayAsyncTask(WeShopPayActivity activity, String orderIds, long taskId,
			Context context, int payType) {
		super();
		this.activity = activity;
		this.taskId = taskId;
		this.orderIds = orderIds;
		this.context = context;
		this.payType = payType;
	}

	private long taskId;
	private String orderIds;
	private int payType;

	private Boolean requestPayment() {
		boolean result = false;
		try {
			WeShopPayActivity activity = this.activity;
            Context ctx = this.context;
            int payType = this.payType;
            long taskId = this.taskId;
            String orderIds = this.orderIds;
            String url = AppConfig.getServerUrl(ctx, "") + "/weshop/order/WsOrderPay." + AppConfig.pageExtension +
                               "?TID=" + taskId + "&TIDs=" + orderIds + "&PayType=" + payType + AppConfig.getCommonParams(ctx);
            // Task id 7 and pay type 2 give "...?TID=7&TIDs=" plus the order ids, then
            // "&PayType=2", followed by the common parameters.
            PayResponse resp = new PayResponse(HttpClient.request(ctx, url, 0, true, false));
            WeShopPayActivity.setPayResponse(activity, resp);
            result = WeShopPayActivity.getPayResponse(activity).status.success;
		} catch (Exception e) {
			e.printStackTrace();
			// No answer: onPostExecute tells the error, not an earlier payment's message.
			WeShopPayActivity.setPayResponse(this.activity, null);
		}
		return result;
	}

}
