/*
 * Last step of AdvertRunnable: reads the "url" extra from the activity's launching intent and
 * passes it to PhoneGap.openUrl. The value is null if the extra is absent.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.PhoneGap;

final class OpenUrlRunnable implements Runnable {
    private AdvertRunnable parent;

    @Override
    public final void run() {
        Intent currentIntent = parent.gap.getIntent();
        String url = currentIntent.getStringExtra("url");
        PhoneGap.openUrl(parent.gap, url);
    }

    OpenUrlRunnable(AdvertRunnable parent) {
        this.parent = parent;
    }    
}
