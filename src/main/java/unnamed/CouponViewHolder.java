/*
 * Caches the views of a compact coupon row so CouponAdapter can rebind a recycled row without
 * calling findViewById again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.MyCouponActivity;

public final class CouponViewHolder
{
  ImageView icon;
  TextView title;
  TextView subtitle;
  TextView validity;
  TextView dateRange;

  CouponViewHolder(MyCouponActivity activity)
  {
  }
}
