package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopLoginView;

//对话框空点击事件
public final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
	public EmptyDialogClickListener2(WeShopLoginView loginView) {
	}

	/**
	 * Does nothing on click; the login view argument is ignored.
	 */
	public final void onClick(DialogInterface dialogInterface, int i) {
	}
}
