/*
 * Handles a dialog button by opening ManageAccountActivity from the activity reached through the
 * parent listener's holder, with the extra isExtends set to true; which button was pressed is not
 * checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3551567.ManageAccountActivity;

final class AccountManageClickListener implements
		DialogInterface.OnClickListener {
	private OptionAccountClickListener parent;
	
	AccountManageClickListener(OptionAccountClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.holder.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		parent.holder.activity.startActivity(intent);
	}
}
