/*
 * Run with the activity that owns the splash overlay; each run fades and hides that overlay. The
 * overlay is fetched through HtmlModeActivity.getOverlayView for each call.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3551567.HtmlModeActivity;

public final class HtmlModeSplashFadeOutRunnable implements Runnable {
	private HtmlModeActivity activity;

	public HtmlModeSplashFadeOutRunnable(HtmlModeActivity htmlmodeactivity) {
		this.activity = htmlmodeactivity;
	}

	@Override
	public final void run() { 
		// Fades the overlay from opaque to transparent over 1000 ms and sets it GONE.
		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(1000);
        HtmlModeActivity.getOverlayView(this.activity).startAnimation(alpha);
        HtmlModeActivity.getOverlayView(this.activity).setVisibility(View.GONE);
	}
}
