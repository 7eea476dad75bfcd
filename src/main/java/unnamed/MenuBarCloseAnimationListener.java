/*
 * Tracks a menu bar's closing animation. The bar is marked animating when the animation starts,
 * and only at its end is it marked closed and no longer animating.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3551567.view.BaseMenuBar;

public final class MenuBarCloseAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;
    
    public MenuBarCloseAnimationListener(BaseMenuBar bar) {
        menuBar = bar;
    }

    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(menuBar, true);
    }

    public final void onAnimationRepeat(Animation animation) { }

    public final void onAnimationEnd(Animation animation) {
        BaseMenuBar.setOpen(menuBar, false);
        BaseMenuBar.setAnimating(menuBar, false);
    }
}
