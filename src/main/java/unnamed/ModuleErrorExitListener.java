/*
 * Exit button of the module load error dialog. It finishes the activity hosting the module page,
 * which it reaches through the dialog's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.ModulePageView;

final class ModuleErrorExitListener implements
		DialogInterface.OnClickListener {
	ModuleErrorExitListener(ModuleLoadErrorDialog md) {
		this.parent = md;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(parent.loader.view)
				.finish();
	}

	private ModuleLoadErrorDialog parent;
}
