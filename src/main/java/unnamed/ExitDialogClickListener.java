package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.MyApplication;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	private HtmlTouchListener owner;
	
	ExitDialogClickListener(HtmlTouchListener htmlTouchListener) {
		this.owner = htmlTouchListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// -1 is RESULT_OK. Application cleanup must run before System.exit ends the process.
		this.owner.owner.holder.activity.setResult(-1);
		MyApplication.instance.finishAllActivities();
		System.exit(0);
	}
}
