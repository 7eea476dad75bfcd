/*
 * Runs the action attached to a tapped coupon row through ActionHandler; rows whose coupon has no
 * action do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3551567.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener 
{
	private MyCouponActivity activity = null;

	public CouponItemClickListener(MyCouponActivity a) 
	{
		this.activity = a;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) 
	{
		// The position is shifted down by one, so list position 1 reads coupon index 0.
		if (((CouponItem) MyCouponActivity.getCoupons(activity).get(position - 1)).action != null)
		{
			ActionHandler.handle(MyCouponActivity.getAppContext(activity), ((CouponItem) MyCouponActivity.getCoupons(activity).get(position - 1)).action, null);
		}
	}
}
