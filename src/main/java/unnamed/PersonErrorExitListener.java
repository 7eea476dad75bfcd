/*
 * Close button of the person detail load error dialog. It finishes the activity hosting the detail
 * page, reached through the dialog's loader and that loader's view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.PersonDetailPageView;

final class PersonErrorExitListener implements
		DialogInterface.OnClickListener {
	PersonErrorExitListener(PersonLoadErrorDialog md) {
		this.parent = md;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PersonDetailPageView.getActivity(
				parent.parent.view).finish();
	}

	private PersonLoadErrorDialog parent;
}
