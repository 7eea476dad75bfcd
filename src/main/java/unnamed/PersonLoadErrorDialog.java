/*
 * Posted to the UI handler when loading a person detail page throws. It shows the exception
 * message with a retry button and a close button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.PersonDetailPageView;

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
					.setIcon(R.drawable.appicon)
					.setTitle(R.string.errortip)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.retry,
							new PersonErrorRetryListener(this))
					.setNegativeButton(R.string.close,
							new PersonErrorExitListener(this))
					.show();
		} catch (Exception e) {
			// Any exception while building or showing the dialog is printed and swallowed, so it
			// does not propagate out of the posted task.
			e.printStackTrace();
		}
	}

	final PersonLoader parent;
	private Exception error;
}
