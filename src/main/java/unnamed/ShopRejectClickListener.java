/*
 * Created per coupon row with its adapter and coupon. A tap hands the adapter's activity and the
 * coupon's id to the static MyCouponActivity.rejectCoupon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

/**
 * For type 2 rows, passes the coupon id to the same activity reject method.
 */
final class ShopRejectClickListener
  implements View.OnClickListener
{
  private CouponAdapter adapter;
  private CouponItem coupon;

  ShopRejectClickListener(CouponAdapter adapter, CouponItem coupon)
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
