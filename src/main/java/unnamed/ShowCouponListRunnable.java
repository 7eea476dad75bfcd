/*
 * CouponListLoader posts this once coupons were loaded. It shows the list, hides the empty view
 * and sets a new CouponAdapter over the activity's coupon list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

final class ShowCouponListRunnable implements Runnable 
{
	private CouponListLoader loader = null;

	ShowCouponListRunnable(CouponListLoader l) 
	{
		this.loader = l;
	}

	public final void run() 
	{
		MyCouponActivity.getListView(loader.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getListView(loader.activity).setAdapter(new CouponAdapter(loader.activity, MyCouponActivity.getAppContext(loader.activity), MyCouponActivity.getCoupons(loader.activity)));
	}
}
