/*
 * Posts the advert's hide runnable to the shared handler, so it runs after the advert's configured
 * delay in milliseconds.
 */
package unnamed;

import cn.zhui.client3551567.PhoneGap;

final class AdvertDelayRunnable implements Runnable {
    private AdvertRunnable parent;
    @Override
    public final void run() {
        parent.gap.handler.postDelayed(PhoneGap.getHideRunnable(parent.gap), parent.gap.advert.delayMillis);
    }

    AdvertDelayRunnable(AdvertRunnable parent) {
        this.parent = parent;
    }    
}
