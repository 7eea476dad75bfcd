/*
 * Applies the progress messages sent by DownloadThread to the activity's progress dialog, on the
 * looper passed in. Message 0 sets the maximum to 100, 1 shows the percentage, 2 switches to the
 * install message and installs the downloaded file, and -1 shows the error text and makes the
 * dialog cancellable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.WeShopPayActivity;

public final class DownloadHandler extends Handler {
    private WeShopPayActivity activity;

    @Override
	public final void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			Log.i("msg what", String.valueOf(msg.what));
			switch (msg.what) {
			// 下载中
			case 1:
			    // The percentage comes from the activity's shared byte counters: 512 of 2048 bytes
			    // gives 25. Math.max makes a zero or negative total divide by 1 instead of 0.
			    int processed = (activity.downloadedBytes * 100) / Math.max(1, activity.totalBytes);
				WeShopPayActivity.getProgressDialog(activity).setProgress(processed);
				break;
			// 下载结束
			case 2:
				WeShopPayActivity.getProgressDialog(activity).setMessage(activity.getResources().getString(R.string.installp));
				WeShopPayActivity.installApk(activity, activity.downloadDir +"/umspay.apk");
				break;
			// 开始下载
			case 0:
				WeShopPayActivity.getProgressDialog(activity).setMax(100);
				break;
			// 失败
			case -1:
				String error = msg.getData().getString("error");
				WeShopPayActivity.getProgressDialog(activity).setMessage(error);
				WeShopPayActivity.getProgressDialog(activity).setCancelable(true);
				break;
			default:
				break;
			}
		}
		super.handleMessage(msg);
	}
    

    public DownloadHandler(WeShopPayActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

}
