/*
 * Requests payment details for one action and starts the payment. doInBackground builds the PayGet
 * URL from the action item and pay type, stores the parsed PayResponse on the activity and returns
 * whether its status succeeded. onPostExecute then reads that stored response: pay type 1 hands
 * its data to PayHelper, and pay type 2 treats it as an order id for PayQueryHelper. A failed
 * request closes the progress dialog and shows a toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3551567.PaylistActivity;
import cn.zhui.client3551567.R;

public final class PayTask extends AsyncTask 
{
	final PaylistActivity activity;
	private ActionItem request = null;
	private Context context = null;
	private int payType = 0;
	
	public PayTask(PaylistActivity activity, ActionItem action, Context context, int payType)
	{
		this.activity = activity;
		this.request = action;
		this.context = context;
		this.payType = payType;
	}

	protected final Object doInBackground(Object[] arg0) 
	{
		return requestPay();
	}
	
	private Boolean requestPay()
	{
		try 
		{
			PaylistActivity payActivity = this.activity;
			Context context = this.context;
			ActionItem item = this.request;
			int payType = this.payType;
			
			String prefix = AppConfig.getServerUrl(context, item.serverPrefix);
			// item.actionParam and the common parameters are appended with no separator, e.g.
			// "...&ZID=3" + extra + "&PayType=1&UIControl=..." + params.
			String url = prefix + "/pay/PayGet." + AppConfig.pageExtension + "?ActionID=" + item.actionId + "&SourceID=" + item.sourceId + "&ZID=" + item.zoneId + item.actionParam + "&PayType=" + payType + "&UIControl=" + item.uiControl + AppConfig.getCommonParams(context);
			// The timeout comes from the action, and the fourth argument is true only when that
			// timeout is zero or more.
			NameValueMap details = HttpClient.request(context, url, item.timeout, item.timeout >= 0, false);
			PaylistActivity.setPayResponse(payActivity, new PayResponse(details));
			if (PaylistActivity.getPayResponse(this.activity).status.success)
			{
				return true;
			} 
			else
			{
				return false;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// No answer: onPostExecute tells pay_error, not an earlier payment's message.
			PaylistActivity.setPayResponse(this.activity, null);
			return false;
		}
	}

	protected final void onPostExecute(Object result) 
	{
		boolean loadResult = (Boolean)result;
		if (loadResult)
		{
			try 
			{
				// Any other pay type does nothing here and leaves the progress dialog open.
				switch (payType)
				{
					case 1:
						boolean success = new PayHelper().pay(PaylistActivity.getPayResponse(activity).data, PaylistActivity.getPayHandler(activity), 1, activity);
						// When PayHelper reports the payment started, the old progress dialog is
						// replaced by a new loading dialog; otherwise the current one stays.
						if (success)
						{
							activity.dismissProgress();
							PaylistActivity.setProgressDialog(activity, ApiClient.showProgressDialog(activity, null, activity.getString(R.string.loading), false));
						}
						break;
					case 2:
						activity.dismissProgress();
						String orderId = PaylistActivity.getPayResponse(activity).data;
						// A nonzero query code opens a dialog that offers to pay again through
						// RetryClickListener or to stop through CancelClickListener.
						int code = PayQueryHelper.query(activity, null, null, orderId, "00");
						if (code != 0)
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(R.drawable.ic_dialog_info)
							.setTitle(R.string.confirm_text)
							.setMessage(R.string.ebank_repay_choose)
							.setPositiveButton(R.string.ok, new RetryClickListener(this))
							.setNegativeButton(R.string.cancel, new CancelClickListener(this));
							builder.create().show();
						}
						break;
					default:
						break;
				}
			} 
			catch (Exception e) 
			{
				// An exception while starting payment shows pay_error, and the progress dialog is
				// not dismissed here.
				Toast.makeText(activity, R.string.pay_error, Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			// A refused request closes the spinner and tells why.
			activity.dismissProgress();
			PayResponse response = PaylistActivity.getPayResponse(activity);
			Toast.makeText(activity, response == null ? activity.getString(R.string.pay_error) : response.status.message, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(loadResult);
	}
}
