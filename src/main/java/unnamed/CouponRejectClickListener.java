/*
 * Binds one CouponItem to its adapter, so a click passes the coupon's couponId and the adapter's
 * activity to the static MyCouponActivity.rejectCoupon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

/**
 * Passes this row's coupon id to the activity when the reject button is clicked.
 */
final class CouponRejectClickListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponItem coupon;

  CouponRejectClickListener(CouponAdapter adapter, CouponItem coupon)
  {
    this.adapter = adapter;
    this.coupon = coupon;
  }

  @Override
  public final void onClick(View view)
  {
    MyCouponActivity.rejectCoupon(this.adapter.activity, this.coupon.couponId);
  }
}
