/*
 * Fades and hides the splash view that main exposes through its static getSplashView, which is
 * looked up from the activity on each use.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3551567.main;

public final class SplashFadeOutRunnable implements Runnable {
    public SplashFadeOutRunnable(main mainactivity) {
        this.activity = mainactivity;
    }

    private main activity;

    /**
     * The splash is set GONE right after the one-second fade starts.
     */
    public final void run() {
        // From 1.0, fully opaque, to 0.0, fully transparent.
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setDuration(1000L);
        main.getSplashView(activity).startAnimation(alphaanimation);
        main.getSplashView(activity).setVisibility(View.GONE);
    }
}
