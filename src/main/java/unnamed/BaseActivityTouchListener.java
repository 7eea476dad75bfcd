/*
 * Touch listener that notifies the BaseActivity of every touch on its view, then returns false so
 * the event is not consumed and the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.BaseActivity;

public final class BaseActivityTouchListener implements View.OnTouchListener {
	private BaseActivity activity;

	public BaseActivityTouchListener(BaseActivity aActivity) {
		activity = aActivity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		activity.handleTouch();
		return false;
	}
}
