package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.PaylistActivity;

public final class PayDismissClickListener implements DialogInterface.OnClickListener
{
	private PaylistActivity activity = null;
	
	public PayDismissClickListener(PaylistActivity a) 
	{
		this.activity = a;
	}
	
	/**
	 * Closes the dialog and finishes with the action's resultCode, the same result a "{9000}" payment
	 * gives.
	 */
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		activity.setResult(activity.request.resultCode);
		activity.finish();
	}
}
