package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.view.PersonDetailPageView;

/**
 * Error dialog for a failed person load: retry restarts the load, the other button finishes the
 * activity.
 */
final class PersonLoadErrorDialog implements Runnable {
	PersonLoadErrorDialog(PersonLoader parent, Exception ex) {
		this.parent = parent;
		this.error = ex;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(
					PersonDetailPageView
							.getActivity(parent.view))
					.setIcon(2130837672)
					.setTitle(2131165224)
					.setMessage(error.getMessage())
					.setPositiveButton(2131165223,
							new PersonErrorRetryListener(this))
					.setNegativeButton(2131165225,
							new PersonErrorExitListener(this))
					.show();
		} catch (Exception e) {
			// Failures while showing the dialog are only printed.
			e.printStackTrace();
		}
	}

	final PersonLoader parent;
	private Exception error;
}
