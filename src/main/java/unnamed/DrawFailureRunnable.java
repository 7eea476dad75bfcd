package unnamed;

import android.widget.Toast;

import cn.zhui.client3551567.MyCouponActivity;
import cn.zhui.client3551567.R;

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
	 * Dismisses the draw dialog and toasts the status message returned by the server, or
	 * data_error when no answer came.
	 */
	public final void run() 
	{
		MyCouponActivity.getDrawDialog(drawer.activity).dismiss();
		Toast.makeText(MyCouponActivity.getAppContext(drawer.activity), result == null ? MyCouponActivity.getAppContext(drawer.activity).getString(R.string.data_error) : result.status.message, Toast.LENGTH_SHORT).show();
	}
}
