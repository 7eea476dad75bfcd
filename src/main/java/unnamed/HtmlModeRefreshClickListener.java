/*
 * Reads the touch and moved flags that the activity keeps for the floating button, through
 * HtmlModeActivity's static accessors. It asks the shared exit question only when neither flag is
 * set, with a QuitAppDialogListener as the yes action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.HtmlModeActivity;

/**
 * A click on the floating back button. A tap is answered by its touch listener (back, or the exit
 * question) and a drag only moves it, so only a click without a touch, from keys or accessibility,
 * asks here whether to exit.
 */
final class HtmlModeRefreshClickListener implements View.OnClickListener {
    final HtmlModeInitRunnable initRunnable;

    HtmlModeRefreshClickListener(HtmlModeInitRunnable initRunnable) {
        this.initRunnable = initRunnable;
    }

    public final void onClick(View v) {
        HtmlModeActivity activity = initRunnable.holder.activity;
        if (!HtmlModeActivity.isTouching(activity) && !HtmlModeActivity.isMoved(activity)) {
            HtmlModeClickHandler.askExit(activity, new QuitAppDialogListener(this));
        }
        // The touching flag is cleared on every click, whether or not the question was asked, so
        // the next click starts from false. The moved flag is left as it is.
        HtmlModeActivity.setTouching(activity, false);
    }
}
