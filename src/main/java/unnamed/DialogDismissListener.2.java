package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopCommentListView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	public DialogDismissListener(WeShopCommentListView view) {
	}

	/**
	 * The view argument is ignored, and a click only dismisses the dialog.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
