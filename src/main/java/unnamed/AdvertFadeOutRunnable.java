/*
 * Fades the advert's container out over one second, hides it and releases PhoneGap's done latch.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3551567.PhoneGap;

public final class AdvertFadeOutRunnable implements Runnable {
    private PhoneGap gap;

    @Override
    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1000);
        gap.container.startAnimation(animation);
        gap.container.setVisibility(View.GONE);
        // Counting down here lets whatever waits on the done latch go on once the advert is gone.
        PhoneGap.doneLatch().countDown();
    }

    public AdvertFadeOutRunnable(PhoneGap gap) {
        this.gap = gap;
    }
}
