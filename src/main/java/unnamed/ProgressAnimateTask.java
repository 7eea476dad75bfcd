/*
 * Animates a progress shift in fixed steps. The background loop publishes one update about every
 * 10 ms, and each update works out how far to move and passes that to the view. The arguments are
 * the total range followed by the signed step size.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3551567.view.WeShopUserInfoView;

public final class ProgressAnimateTask extends AsyncTask<Integer, Integer, Void> {

	private WeShopUserInfoView view;
	
	public ProgressAnimateTask(WeShopUserInfoView weShopUserInfoView) {
		this.view = weShopUserInfoView;
	}
	
	/**  
     * 计算本次的位移量并更新视图。
     * @param values values[0]为位移的总范围，values[1]为进度的改变率，values[2]为当前项数。
     */
	@Override
	protected void onProgressUpdate(Integer... values){
		// Example with range 25 and step -10: updates 1 and 2 leave signals of 15 and 5, so each
		// moves -10. Update 3 gives signal -5 and moves -(10-5) = -5, for a total of -25.
		int step = Math.abs(values[1]) * values[2];
		int signal = values[0] - step;
		int progress;
		if (values[1] < 0) {
			if (signal > 0) {
				progress = values[1];
			} else {
				progress = -(Math.abs(values[1]) - Math.abs(signal));
			}
		} else {
			if (signal > 0) {
				progress = values[1];
			} else {
				progress = Math.abs(values[1]) - Math.abs(signal);
			}
		}
		WeShopUserInfoView.updateProgress(view, progress);
	}

	@Override
	protected void onPreExecute() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Integer... params) {
		return runProgressLoop(params);
	}

	/**  
     * 根据进度的效果循环刷新进度。 
     * 进度的总长度除以进度改变率得到进度的总循环次数。循环次数为除后取整加余数是否为零的判断
     * @param params 数组中，params[0]为进度移动的范围，params[1]为进度改变的比率，用于制造更新的效果。
     * @return Void  
     */
	private Void runProgressLoop(Integer... params) {
		// Rounds range / |step| up, so a range of 25 with a step of 10 gives three updates.
		int total = params[0] / Math.abs(params[1]);
		if (params[0] % Math.abs(params[1]) != 0) {
			total++;
		}
		
		for (int i = 0; i < total ; i++) {
			publishProgress(params[0], params[1], i + 1);
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
