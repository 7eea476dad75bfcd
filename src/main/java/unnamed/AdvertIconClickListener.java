/*
 * Makes the advert icon a link: a click runs the first action and closes the advert early.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.PhoneGap;

final class AdvertIconClickListener implements View.OnClickListener {
    private AdvertIconLoadTask iconTask;

    @Override
    public final void onClick(View v) {
        if (iconTask.infos.size() > 0) {
            ActionHandler.handle(iconTask.phoneGap, (ActionItem)iconTask.infos.get(0), null);
            // The pending timed hide is removed because the advert is being closed here instead.
            iconTask.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(iconTask.phoneGap));
            iconTask.phoneGap.container.setVisibility(View.GONE);
            PhoneGap.doneLatch().countDown();
        }
    }

    AdvertIconClickListener(AdvertIconLoadTask task) {
        iconTask = task;
    }    
}
