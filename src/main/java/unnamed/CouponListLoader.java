/*
 * Fetches the user's coupon list, stores its items on the activity and posts
 * ShowCouponListRunnable or ShowEmptyCouponRunnable to the activity's handler. Both posted
 * runnables read the activity field of this loader.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3551567.MyCouponActivity;

public final class CouponListLoader implements Runnable 
{
	final MyCouponActivity activity;
	
	public CouponListLoader(MyCouponActivity a) 
	{
		this.activity = a;
	}

	public final void run() 
	{
		try 
		{
			Context appContext = MyCouponActivity.getAppContext(activity);
			String prefix = AppConfig.getServerUrl(appContext, "");
			String url = prefix + "/weshop/coupon/wsusercouponlist.json?ft=-2" + AppConfig.getCommonParams(appContext);
			NameValueMap details = HttpClient.request(appContext, url, 0, true, false);
			CouponListResponse jsonRes = new CouponListResponse(details);
			// A failed status posts nothing, so the views stay as they were; exceptions are only
			// printed.
			if (jsonRes.status.success) 
			{
				MyCouponActivity.setCoupons(activity, jsonRes.items);
				if (MyCouponActivity.getCoupons(activity) != null && MyCouponActivity.getCoupons(activity).size() > 0) 
				{
					MyCouponActivity.getHandler(activity).post(new ShowCouponListRunnable(this));
				} 
				else 
				{
					MyCouponActivity.getHandler(activity).post(new ShowEmptyCouponRunnable(this));
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
   }
}
