/*
 * Dismisses the dialog given at construction when the clicked view fires; the activity argument is
 * not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3551567.MyCouponActivity;

public final class DialogDismissClickListener implements View.OnClickListener 
{
	private Dialog dialog = null;
	
	public DialogDismissClickListener(MyCouponActivity a, Dialog d) 
	{
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) 
	{
		this.dialog.dismiss();
	}
}
