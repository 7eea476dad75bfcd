/*
 * Positive-button handler for the exit dialog that HtmlTouchListener builds: it sets the HTML-mode
 * activity's result to OK, has the application finish all its activities, and then ends the
 * process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3551567.MyApplication;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	private HtmlTouchListener owner;
	
	ExitDialogClickListener(HtmlTouchListener htmlTouchListener) {
		this.owner = htmlTouchListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Application cleanup must run before System.exit ends the process.
		this.owner.owner.holder.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.finishAllActivities();
		// Exit status 0; nothing after this call runs.
		System.exit(0);
	}
}
