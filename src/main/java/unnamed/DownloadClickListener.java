/*
 * Handles the dialog button that starts the plugin download. It builds a horizontal,
 * non-cancellable progress dialog and stores it on the activity, where DownloadHandler later
 * updates it. It then starts a DownloadThread and dismisses the dialog that asked.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.WeShopPayActivity;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 初始化ProgressDialog
        WeShopPayActivity.setProgressDialog(activity, new ProgressDialog(activity));
        WeShopPayActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        WeShopPayActivity.getProgressDialog(activity).setTitle(activity.getResources().getString(R.string.titlep));
        WeShopPayActivity.getProgressDialog(activity).setMessage(activity.getResources().getString(R.string.downloading));
        WeShopPayActivity.getProgressDialog(activity).setIndeterminate(false);
        // Back presses and outside touches cannot close this dialog; only the failure case in
        // DownloadHandler makes it cancellable again.
        WeShopPayActivity.getProgressDialog(activity).setCancelable(false);
        WeShopPayActivity.getProgressDialog(activity).setCanceledOnTouchOutside(false);
        WeShopPayActivity.getProgressDialog(activity).setProgress(0);
        WeShopPayActivity.getProgressDialog(activity).incrementProgressBy(1);
        WeShopPayActivity.getProgressDialog(activity).show();
        // The thread reaches the activity through this listener's activity field.
        new DownloadThread(this).start();
        dialog.dismiss();
    }
    
    public DownloadClickListener(WeShopPayActivity activity) {
        this.activity = activity;
    }
}
