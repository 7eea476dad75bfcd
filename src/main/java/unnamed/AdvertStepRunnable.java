/*
 * Calls PhoneGap.startAdvert on the UI thread; AdvertRunnable posts it after the ready latch
 * opens.
 */
package unnamed;

import cn.zhui.client3551567.PhoneGap;

final class AdvertStepRunnable implements Runnable {
    private AdvertRunnable parent;

    @Override
    public final void run() {
        PhoneGap.startAdvert(parent.gap);
    }

    AdvertStepRunnable(AdvertRunnable parent) {
        this.parent = parent;
    }    
}
