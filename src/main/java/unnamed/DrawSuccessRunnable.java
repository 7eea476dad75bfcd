/*
 * Posted to the activity's handler, closes the draw dialog and shows the server's draw message;
 * CouponDrawRunnable posts it only with a response whose status succeeded.
 */
package unnamed;

import cn.zhui.client3551567.MyCouponActivity;

final class DrawSuccessRunnable implements Runnable 
{
	private CouponDrawRunnable drawer = null;
	private CouponDrawResponse result = null;
	
	DrawSuccessRunnable(CouponDrawRunnable d, CouponDrawResponse r) 
	{
		this.drawer = d;
		this.result = r;
	}

	public final void run() 
	{
		MyCouponActivity.getDrawDialog(drawer.activity).dismiss();
		MyCouponActivity.showDrawResult(drawer.activity, result.message);
	}
}
