/*
 * Wraps MyCouponActivity.reloadCoupons for one activity as a Runnable, so it can be handed to
 * anything taking a Runnable.
 */
package unnamed;

import cn.zhui.client3551567.MyCouponActivity;

public final class CouponLoadRunnable implements Runnable 
{
	private MyCouponActivity activity = null;
	
	public CouponLoadRunnable(MyCouponActivity a) 
	{
		this.activity = a;
	}

	public final void run() 
	{
		MyCouponActivity.reloadCoupons(activity);
	}
}
