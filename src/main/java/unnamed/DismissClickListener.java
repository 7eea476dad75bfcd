/*
 * Click handler that first dismisses the dialog it was built with and then asks the coupon
 * activity to refresh, in that order.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

public final class DismissClickListener implements View.OnClickListener {
	private MyCouponActivity activity;
	private Dialog dialog;

	public DismissClickListener(MyCouponActivity couponactivity, Dialog dialog) {
		this.activity = couponactivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		MyCouponActivity.refresh(this.activity);
	}
}
