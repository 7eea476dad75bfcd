package unnamed;

import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

/**
 * For type 2 rows, opens the coupon details through the same activity method.
 */
final class ShopInfoClickListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponItem coupon;

  ShopInfoClickListener(CouponAdapter adapter, CouponItem coupon)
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
