/*
 * Retry button of the person detail load error dialog. It starts the page's load task on a new
 * thread and shows the progress dialog again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.PersonDetailPageView;

final class PersonErrorRetryListener implements
		DialogInterface.OnClickListener {
	PersonErrorRetryListener(PersonLoadErrorDialog md) {
		this.parent = md;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The failed load already cleared the loading flag, so the new run passes its guard.
		new Thread(PersonDetailPageView
				.getLoadTask(parent.parent.view)).start();
		PersonDetailPageView.getProgressDialog(parent.parent.view)
				.show();
	}

	private PersonLoadErrorDialog parent;
}
