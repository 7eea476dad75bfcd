/*
 * CouponPageLoader posts this when no coupons remain after a page load, swapping the list view out
 * for the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

final class ShowEmptyStateRunnable implements Runnable 
{
	private CouponPageLoader loader = null;
	
	ShowEmptyStateRunnable(CouponPageLoader l)
	{
		this.loader = l;
	}

	public final void run() 
	{
		MyCouponActivity.getListView(loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.VISIBLE);
	}
}
