/*
 * Handles payment results as they reach this handler, and only messages whose what is 1 are acted
 * on. The result text is cut down to its resultStatus code and also checked by PayResultParser
 * against the stored pay parameters. Depending on the outcome, it asks the user to check the
 * result, finishes the activity or shows an error dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3551567.PaylistActivity;
import cn.zhui.client3551567.R;

public final class PayResultHandler extends Handler 
{
	private PaylistActivity activity = null;
	
	public PayResultHandler(PaylistActivity a) 
	{
		this.activity = a;
	}

	public final void handleMessage(Message msg) 
	{
		try
		{
			String payResult = (String)msg.obj;
			switch (msg.what) 
			{
				case 1: // 支付结果
					activity.dismissProgress();
					try 
					{
						// For "resultStatus={9000};..." the index lands on the brace, and
						// resultCode becomes "{9000}" with its braces.
						int statusStart = payResult.indexOf("resultStatus=") + "resultStatus=".length();
						String resultCode = payResult.substring(statusStart, payResult.indexOf("}", statusStart) + 1);
						PayResultParser resultParser = new PayResultParser(payResult);
						int resultStatus = resultParser.parseStatus(PaylistActivity.getPayResponse(activity).payParams);
						if (resultStatus == 1) 
						{
							ApiClient.showDialog(activity, activity.getString(R.string.confirm_text), activity.getResources().getString(R.string.alipay_check_result), android.R.drawable.ic_dialog_alert);
						} 
						else 
						{
							if (resultCode.equals("{9000}")) 
							{
								activity.setResult(activity.request.resultCode);
								activity.finish();
							}
							else
							{
								// Strips the braces, so "{4000}" looks up the string resource
								// alpay_error_4000; a missing resource makes getString throw, and
								// the catch below shows the raw result text instead.
								resultCode = resultCode.substring(1, resultCode.length() - 1);
								int resourceId = activity.getResources().getIdentifier("alpay_error_" + resultCode, "string", activity.getPackageName());
								String errorMessage = activity.getString(resourceId);
								ApiClient.showDialog(activity, activity.getString(R.string.confirm_text), errorMessage, R.drawable.ic_dialog_alert);
							}
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						ApiClient.showDialog(activity, activity.getString(R.string.confirm_text), payResult, R.drawable.ic_dialog_alert);
					}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
};
