/*
 * Retry button of the module load error dialog. It shows the page's progress dialog again and runs
 * the page's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.ModulePageView;

final class ModuleErrorRetryListener implements
		DialogInterface.OnClickListener {
	ModuleErrorRetryListener(ModuleLoadErrorDialog md) {
		this.parent = md;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView
				.getProgressDialog(parent.loader.view)
				.show();
		// The failed load cleared the loading flag before this dialog was posted, so the new run
		// passes the task's guard.
		new Thread(ModulePageView
				.getLoadTask(parent.loader.view)).start();
	}

	private ModuleLoadErrorDialog parent;
}
