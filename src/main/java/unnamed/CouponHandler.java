/*
 * Handles message code 1, which the accept and reject coupon tasks post, by refreshing the coupon
 * activity; every message, code 1 or not, then goes to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3551567.MyCouponActivity;

public final class CouponHandler extends Handler {
	private MyCouponActivity activity;

	public CouponHandler(MyCouponActivity myCouponActivity) {		
		this.activity = myCouponActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			MyCouponActivity.refresh(this.activity);
		}
		super.handleMessage(message);
	}
}
