/*
 * Closes the dialog whose button was clicked. Both constructors ignore their argument and store
 * nothing, so one instance can serve either view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopAroundView;
import cn.zhui.client3551567.view.WeShopCommentListView;

public final class DialogDismissListener implements DialogInterface.OnClickListener
{
	public DialogDismissListener(WeShopAroundView shopAroundView)
	{
		
	}

	public DialogDismissListener(WeShopCommentListView view) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
