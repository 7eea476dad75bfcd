package unnamed;

import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

/**
 * Passes this row's coupon id to the activity when the accept button is clicked.
 */
final class CouponUseClickListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponItem coupon;

  CouponUseClickListener(CouponAdapter adapter, CouponItem coupon)
  {
    this.adapter = adapter;
    this.coupon = coupon;
  }

  @Override
  public final void onClick(View view)
  {
    MyCouponActivity.useCoupon(this.adapter.activity, this.coupon.couponId);
  }
}
