/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed. The page
 * passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopOrderDetailPage;

public final class DetailDialogDismissListener implements DialogInterface.OnClickListener {
	public DetailDialogDismissListener(WeShopOrderDetailPage page) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
