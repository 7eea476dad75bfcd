package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopAroundView;

/**
 * Any dialog button using this listener simply closes the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener
{
	public DialogDismissListener(WeShopAroundView shopAroundView)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
