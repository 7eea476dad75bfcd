/*
 * The fields are package-private and set from outside. The constructor takes the MyCouponActivity
 * but neither stores nor uses it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.MyCouponActivity;

/**
 * Caches the child views of the action row that types 1, 2 and 3 share.
 */
public final class CouponOfferViewHolder
{
  TextView acceptButton;
  TextView extraText;
  ImageView icon;
  TextView rejectButton;
  TextView status;
  TextView subtitle;
  TextView title;
  TextView validity;

  CouponOfferViewHolder(MyCouponActivity activity)
  {
  }
}
