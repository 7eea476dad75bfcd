/*
 * Created by SplashIconLoadTask once the icon has loaded and the splash link type allows taps. It
 * reads the task's activity and action list only when tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.main;

final class SplashIconClickListener implements View.OnClickListener {
    SplashIconClickListener(SplashIconLoadTask task) {
        owner = task;
    }

    private SplashIconLoadTask owner;

    /**
     * An empty list does nothing. Otherwise the first action launches, and the pending hide is
     * cancelled so the splash goes away at once.
     */
    public final void onClick(View view) {
        if (owner.items.size() > 0) {
            ActionHandler.handle(owner.activity, (ActionItem) owner.items.get(0), null);
            // Removing the hide task before hiding keeps it from running later on a splash that is
            // already gone.
            main.getHandler().removeCallbacks(main.getHideSplashTask(owner.activity));
            main.getSplashView(owner.activity).setVisibility(View.GONE);
        }
    }
}
