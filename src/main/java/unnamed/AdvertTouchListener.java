/*
 * Closes the advert on any touch. It cancels the pending hide runnable, hides the container and
 * releases the done latch, so AdvertRunnable can go on to open the URL.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.PhoneGap;

final class AdvertTouchListener implements View.OnTouchListener {
    private AdvertLayoutRunnable parent;
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        parent.parent.gap.handler.removeCallbacks(PhoneGap.getHideRunnable(parent.parent.gap));
        parent.parent.gap.container.setVisibility(View.GONE);
        PhoneGap.doneLatch().countDown();
        return true;
    }
    
    AdvertTouchListener(AdvertLayoutRunnable layoutRunnable) {
        parent = layoutRunnable;
    }
}
