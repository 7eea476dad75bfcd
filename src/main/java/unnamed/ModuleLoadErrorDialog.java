package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.view.ModulePageView;

/**
 * Error dialog for a failed module load: the positive button retries, the negative one finishes
 * the activity.
 */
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
				.setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(
						error.getMessage())
				.setPositiveButton(
						2131165223,
						new ModuleErrorRetryListener(
								this
								))
				.setNegativeButton(
						2131165275,
						new ModuleErrorExitListener(this))
				.show();
	}

	final ModuleLoader loader;
	private Exception error;
}
