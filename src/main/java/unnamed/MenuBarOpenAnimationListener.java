/*
 * Tracks a menu bar's opening animation. The bar is flagged as animating at the start, and only
 * when the animation ends is it flagged open and no longer animating.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3551567.view.BaseMenuBar;

public final class MenuBarOpenAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;

    public MenuBarOpenAnimationListener(BaseMenuBar bar) {
        menuBar = bar;
    }

    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(menuBar, true);
    }

    public final void onAnimationRepeat(Animation animation) {
        
    }

    public final void onAnimationEnd(Animation animation) {
        BaseMenuBar.setOpen(menuBar, true);
        BaseMenuBar.setAnimating(menuBar, false);
    }

}
