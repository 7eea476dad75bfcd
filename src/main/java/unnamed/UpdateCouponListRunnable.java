/*
 * CouponPageLoader posts this after a page load that leaves coupons, and it asks the activity to
 * refresh its list adapter.
 */
package unnamed;

import cn.zhui.client3551567.MyCouponActivity;

final class UpdateCouponListRunnable implements Runnable 
{
	private CouponPageLoader loader = null;
	
	UpdateCouponListRunnable(CouponPageLoader l)
	{
		this.loader = l;
	}

	public final void run() 
	{
		MyCouponActivity.refreshAdapter(loader.activity);
	}
}
