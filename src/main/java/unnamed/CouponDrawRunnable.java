/*
 * Draws a coupon by its key. It builds the draw URL, sends the request, wraps the reply in
 * CouponDrawResponse and posts the outcome to the activity's handler. A successful status posts
 * DrawSuccessRunnable with the response, and any other status posts DrawFailureRunnable with the
 * response.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.zhui.client3551567.MyCouponActivity;

public final class CouponDrawRunnable implements Runnable 
{
	final MyCouponActivity activity;
	private String couponKey = null;
	
	public CouponDrawRunnable(MyCouponActivity a, String key) 
	{
		this.activity = a;
		this.couponKey = key;
	}

	public final void run() 
	{
		try 
		{
			Context appContext = MyCouponActivity.getAppContext(activity);
			String prefix = AppConfig.getServerUrl(appContext, "");
			// The key is URL-encoded, e.g. "...WsDrawCoupon.json?key=A%26B" followed by the common
			// parameters.
			String url = prefix + "/weshop/coupon/WsDrawCoupon.json?key=" + URLEncoder.encode(couponKey, "UTF-8") + AppConfig.getCommonParams(appContext);
			NameValueMap details = HttpClient.request(appContext, url, 0, true, false);
			final CouponDrawResponse res = new CouponDrawResponse(details);
			if (res.status.success) 
			{
				MyCouponActivity.getHandler(activity).post(new DrawSuccessRunnable(this, res));
			} 
			else 
			{
				MyCouponActivity.getHandler(activity).post(new DrawFailureRunnable(this, res));
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Passing null makes DrawFailureRunnable fall back to the data_error text, so the draw
			// dialog is still dismissed and the user still sees a message.
			MyCouponActivity.getHandler(activity).post(new DrawFailureRunnable(this, null));
		}
	}
}
