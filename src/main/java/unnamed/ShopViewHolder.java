/*
 * Caches the views of a type 2 shop row without a coupon id for CouponAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.MyCouponActivity;

public final class ShopViewHolder
{
  ImageView icon;
  TextView title;
  TextView detail;

  ShopViewHolder(MyCouponActivity activity)
  {
  }
}
