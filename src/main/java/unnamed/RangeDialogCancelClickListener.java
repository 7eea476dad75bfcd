/*
 * Closes the given dialog when the view it is bound to is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3551567.view.WeShopOrderSubmitView;

/**
 * Dismisses the dialog given at construction. The view arguments are unused.
 */
public final class RangeDialogCancelClickListener implements View.OnClickListener {
	private Dialog dialog;

	public RangeDialogCancelClickListener(WeShopOrderSubmitView view, Dialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		// The dialog is dismissed rather than cancelled, so any cancel listener on it does not
		// run.
		this.dialog.dismiss();
	}
}
