/*
 * Dialog button handler for the latest-message list that only dismisses the clicked dialog; its
 * constructor ignores the list view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopMessageLastListView;

// 取消监听事件
public final class MessageLastDismissListener implements
		DialogInterface.OnClickListener {
	public MessageLastDismissListener(WeShopMessageLastListView listView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
