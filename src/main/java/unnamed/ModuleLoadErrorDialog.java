/*
 * Posted to the UI handler when module loading throws. It shows the exception's message with a
 * retry button that restarts loading and an exit button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.ModulePageView;

final class ModuleLoadErrorDialog implements Runnable {
	ModuleLoadErrorDialog(ModuleLoader ml, Exception ex) {
		this.loader = ml;
		this.error = ex;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(
				ModulePageView
						.getActivity(loader.view))
				.setIcon(R.drawable.appicon)
				.setTitle(R.string.errortip)
				.setMessage(
						error.getMessage())
				.setPositiveButton(
						R.string.retry,
						new ModuleErrorRetryListener(
								this
								))
				.setNegativeButton(
						R.string.exit,
						new ModuleErrorExitListener(this))
				.show();
	}

	/**
	 * Package-visible so that both button listeners can reach the page view through it.
	 */
	final ModuleLoader loader;
	private Exception error;
}
