/*
 * Loads one page of the user's coupons and merges it into the activity's coupon list. It requests
 * the activity's current page with a page size of 20 and stores the parsed CouponListResponse on
 * the activity. It then reads status, paging and items through getLastResponse, updates the totals
 * and the list view's lastPage flag, and posts UpdateCouponListRunnable or ShowEmptyStateRunnable.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3551567.MyCouponActivity;

public final class CouponPageLoader implements Runnable 
{
	final MyCouponActivity activity;
	
	public CouponPageLoader(MyCouponActivity a) 
	{
		this.activity = a;
	}
	
	@Override
	public final void run() 
	{
		try 
		{
			Context appContext = MyCouponActivity.getAppContext(activity);
			MyCouponActivity.setPageResponse(activity, new CouponListResponse(HttpClient.request(appContext, AppConfig.getServerUrl(appContext, "") + "/weshop/coupon/wsusercouponlist.json?&" + "CurrentPage=" + MyCouponActivity.getCurrentPage(activity) + "&PageSize=" + 20 + AppConfig.getCommonParams(appContext), 0, true, false)));
			if (MyCouponActivity.getLastResponse(activity).status.success) 
			{
				// Without page info the earlier total page and item counts are kept.
				if (MyCouponActivity.getLastResponse(activity).pageInfo != null) 
				{
					MyCouponActivity.setTotalPages(activity, MyCouponActivity.getLastResponse(activity).pageInfo.pageCount);
					MyCouponActivity.setTotalCount(activity, MyCouponActivity.getLastResponse(activity).pageInfo.totalCount);
				}

				// For example, page 3 of 3 sets lastPage, while page 2 of 3 clears it.
				if (MyCouponActivity.getCurrentPage(activity) == MyCouponActivity.getTotalPages(activity)) 
				{
					MyCouponActivity.getListView(activity).lastPage = true;
				} 
				else 
				{
					MyCouponActivity.getListView(activity).lastPage = false;
				}
				
				// Page 1 replaces the list and later pages append to it, so the current page must
				// be set before this runs.
				if (MyCouponActivity.getCurrentPage(activity) > 1) 
				{
					MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getLastResponse(activity).items);
				} 
				else 
				{
					MyCouponActivity.setCoupons(activity, MyCouponActivity.getLastResponse(activity).items);
				}
				
				if (MyCouponActivity.getLastResponse(activity).promoItems != null && MyCouponActivity.getLastResponse(activity).promoItems.size() > 0)
				{
					MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getLastResponse(activity).promoItems);
				}
				
				if (MyCouponActivity.getCoupons(activity) != null && MyCouponActivity.getCoupons(activity).size() > 0) 
				{
					MyCouponActivity.getHandler(activity).post(new UpdateCouponListRunnable(this));
				} 
				else 
				{
					MyCouponActivity.getHandler(activity).post(new ShowEmptyStateRunnable(this));
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
