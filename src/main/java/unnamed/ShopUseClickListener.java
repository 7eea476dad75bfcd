/*
 * Sends the row's coupon id to MyCouponActivity.useCoupon when the accept button of a type 2 offer
 * row is clicked, reaching the activity through the adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

final class ShopUseClickListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponItem coupon;

  ShopUseClickListener(CouponAdapter adapter, CouponItem coupon)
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
