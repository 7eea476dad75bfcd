package unnamed;

import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

/**
 * Opens the details for this row's coupon id through the activity when the info button is clicked.
 */
final class CouponInfoClickListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponItem coupon;

  CouponInfoClickListener(CouponAdapter adapter, CouponItem coupon)
  {
    this.adapter = adapter;
    this.coupon = coupon;
  }

  @Override
  public final void onClick(View view)
  {
    MyCouponActivity.showCouponInfo(this.adapter.activity, this.coupon.couponId);
  }
}
