/*
 * Gives a dialog button a listener that does nothing, and the AlertDialog button still closes its
 * dialog after the listener returns.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopLoginView;

//对话框空点击事件
public final class LoginEmptyDialogClickListener implements DialogInterface.OnClickListener {
	public LoginEmptyDialogClickListener(WeShopLoginView loginView) {
	}

	/**
	 * Does nothing on click; the login view argument is ignored.
	 */
	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
