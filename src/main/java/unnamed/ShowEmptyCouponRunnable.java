/*
 * CouponListLoader posts this when the loaded coupon list is null or empty; it hides the list and
 * shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

final class ShowEmptyCouponRunnable implements Runnable 
{
	private CouponListLoader loader = null;

	ShowEmptyCouponRunnable(CouponListLoader l) 
	{
		this.loader = l;
	}

	public final void run() 
	{
		MyCouponActivity.getListView(loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.VISIBLE);
	}
}
