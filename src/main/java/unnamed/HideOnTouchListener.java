/*
 * Dismisses the splash view on any touch. It removes the pending hide task from the shared
 * handler, hides the splash at once, and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.main;

public final class HideOnTouchListener implements View.OnTouchListener {
    public HideOnTouchListener(main mainactivity) {
        activity = mainactivity;
    }

    private main activity;

    public final boolean onTouch(View v, MotionEvent event) {
        main.getHandler().removeCallbacks(main.getHideSplashTask(activity));
        main.getSplashView(activity).setVisibility(View.GONE);
        return true;
    }
}
