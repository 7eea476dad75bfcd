/*
 * Sends a reject request for one coupon log entry to the server and, when the returned StatusInfo
 * reports success, posts message code 1 to the coupon activity's handler, which CouponHandler
 * turns into a refresh of the activity.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3551567.MyCouponActivity;

public final class RejectCouponTask implements Runnable {
	private MyCouponActivity activity;
	private int logId;

	public RejectCouponTask(MyCouponActivity couponactivity, int id) {
		this.activity = couponactivity;
		this.logId = id;
	}

	@Override
	public final void run() {
		try {
			Context activityContext = MyCouponActivity.getContext(this.activity);

			// The log ID goes in the query string, followed by the shared parameters from
			// AppConfig.
			String address = AppConfig.getServerUrl(activityContext, "") + "/weshop/coupon/WsRejectCoupon.json"
					+ "?logId=" + this.logId + AppConfig.getCommonParams(activityContext);
			
			LoadResult result = new LoadResult(
					HttpClient.request(activityContext, address, 0, true, false).getObject("StatusInfo"));

			// Only a successful status posts the message; a failed status leaves the activity as
			// it is.
			if (result.success) {
				Message localMessage = new Message();
				localMessage.what = 1;
				MyCouponActivity.getHandler(this.activity).sendMessage(localMessage);
			}
		} catch (Exception localException) {
			// A network or parsing failure is only printed, so the caller never learns the request
			// failed.
			localException.printStackTrace();
		}
	}
}
