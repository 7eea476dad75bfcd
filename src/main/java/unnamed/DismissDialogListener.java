/*
 * Dialog button handler that only closes the clicked dialog; the list view passed to its
 * constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopMessageHistroyListView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

	public DismissDialogListener(WeShopMessageHistroyListView listView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
