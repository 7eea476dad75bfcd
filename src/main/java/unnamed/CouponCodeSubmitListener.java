/*
 * Handles the submit button of a coupon-code dialog: a typed code goes to
 * MyCouponActivity.handleCouponCode, and the dialog is dismissed whether or not anything was
 * typed.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3551567.MyCouponActivity;

public final class CouponCodeSubmitListener implements View.OnClickListener 
{
	private MyCouponActivity activity = null;
	private EditText input = null;
	private Dialog dialog = null;

	public CouponCodeSubmitListener(MyCouponActivity a, EditText et, Dialog d) 
	{
		this.activity = a;
		this.input = et;
		this.dialog = d;
	}

	public final void onClick(View v) 
	{
		if (input.getText().length() > 0 && !input.getText().equals(""))
		{
			MyCouponActivity.handleCouponCode(activity, input.getText().toString());
		}
		dialog.dismiss();
	}
}
