/*
 * Dialog button handler that only dismisses the dialog, whatever button was pressed. The view
 * given to the constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopOrderSubmitView;

public final class SubmitDialogDismissListener implements DialogInterface.OnClickListener {
	public SubmitDialogDismissListener(WeShopOrderSubmitView view) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
