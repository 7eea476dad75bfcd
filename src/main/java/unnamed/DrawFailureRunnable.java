package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.MyCouponActivity;

final class DrawFailureRunnable implements Runnable 
{
	private CouponDrawRunnable drawer = null;
	private CouponDrawResponse result = null;

	DrawFailureRunnable(CouponDrawRunnable d, CouponDrawResponse r) 
	{
		this.drawer = d;
		this.result = r;
	}

	/**
	 * Dismisses the draw dialog and toasts the status message returned by the server.
	 */
	public final void run() 
	{
		MyCouponActivity.getDrawDialog(drawer.activity).dismiss();
		Toast.makeText(MyCouponActivity.getAppContext(drawer.activity), result.status.message, Toast.LENGTH_SHORT).show();
	}
}
