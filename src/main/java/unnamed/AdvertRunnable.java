/*
 * Runs the startup sequence off the UI thread, posting each UI step to gap.handler and blocking on
 * two latches from PhoneGap. The advert is laid out only when its interval has passed since the
 * stored last popup time; otherwise the ready latch is released at once. Once that latch opens, it
 * either schedules the hide delay and saves the popup time, or releases the done latch. Once the
 * done latch opens, the URL from the launching intent is opened.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3551567.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdvertRunnable implements Runnable {
    final PhoneGap gap;

    @Override
    public final void run() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        SharedPreferences kvdb = gap.getSharedPreferences("login", Context.MODE_PRIVATE);
        PhoneGap.setPrefs(gap, new PrefsHelper(kvdb));
        try {
            if (gap.advert != null) {
                Date lastPopup = format.parse(PhoneGap.getPrefs(gap).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
                // With no stored date, the 1900 default puts the sum in the past, so the first run
                // shows the advert; an interval of 30 minutes adds 1,800,000 ms.
                long next = lastPopup.getTime() + (gap.advert.intervalMinutes * 1000L * 60);
                lastPopup.setTime(next);
                if (lastPopup.before(date)) {
                    gap.handler.post(new AdvertLayoutRunnable(this));
                } else {
                    PhoneGap.readyLatch().countDown();
                }
            } else {
                PhoneGap.readyLatch().countDown();
            }
            PhoneGap.readyLatch().await();
            if (PhoneGap.shouldShow(gap)) {
                gap.handler.post(new AdvertDelayRunnable(this));
                PhoneGap.getPrefs(gap).put("LastAdvPopupDate", format.format(date));
            } else {
                PhoneGap.doneLatch().countDown();
            }
            gap.handler.post(new AdvertStepRunnable(this));
            PhoneGap.doneLatch().await();
            gap.handler.post(new OpenUrlRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdvertRunnable(PhoneGap gap) {
        this.gap = gap;
    }
}
