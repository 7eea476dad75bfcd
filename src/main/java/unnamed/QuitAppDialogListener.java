/*
 * Dialog button listener that sets RESULT_OK on the HTML mode activity, finishes every activity
 * tracked by MyApplication, and then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3551567.MyApplication;

final class QuitAppDialogListener implements DialogInterface.OnClickListener {
	private HtmlModeRefreshClickListener holder;

	QuitAppDialogListener(HtmlModeRefreshClickListener aHolder) {
		holder = aHolder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		holder.initRunnable.holder.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.finishAllActivities();
		System.exit(0);
	}

}
