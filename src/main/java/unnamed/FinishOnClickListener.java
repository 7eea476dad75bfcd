/*
 * Click listener that finishes the MediaPlayerActivity it was built with, closing that screen
 * whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.MediaPlayerActivity;

public final class FinishOnClickListener implements View.OnClickListener {

    private MediaPlayerActivity activity;

    public FinishOnClickListener(MediaPlayerActivity aActivity) {
        activity = aActivity;
    }

    public final void onClick(View arg0) {
        activity.finish();
    }

}
