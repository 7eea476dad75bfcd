/*
 * Made by HtmlModeSplashIconLoadTask once its bitmap has loaded and the link type is 0. It reads
 * the task's items list at click time, so any change to that list before the click is seen.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.HtmlModeActivity;

final class HtmlModeSplashIconClickListener implements View.OnClickListener {
	private HtmlModeSplashIconLoadTask owner;
	
	HtmlModeSplashIconClickListener(HtmlModeSplashIconLoadTask task) {
		this.owner = task;
	}

	@Override
	public final void onClick(View v) {
    	// Only the first item acts; with an empty list the click does nothing. The pending hide
    	// callback is cancelled and the overlay hidden at once.
    	if (this.owner.items.size() > 0){
    		ActionHandler.handle(this.owner.activity, (ActionItem)this.owner.items.get(0), null);
    		this.owner.activity.handler.removeCallbacks(HtmlModeActivity.getHideRunnable(this.owner.activity));
    		HtmlModeActivity.getOverlayView(this.owner.activity).setVisibility(View.GONE);
    	}
	}
}
