/*
 * The bar's exit button reaches the activity through the init runnable's holder, and its yes
 * action is a QuitAppOnClickListener. askExit is static and shared: HtmlModeRefreshClickListener
 * calls it with its own yes listener, so the question looks the same from both buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3551567.HtmlModeActivity;
import cn.zhui.client3551567.R;

/**
 * The bar's exit button: asks whether to leave the app.
 */
final class HtmlModeClickHandler implements View.OnClickListener {
    final HtmlModeInitRunnable initRunnable;

    HtmlModeClickHandler(HtmlModeInitRunnable initRunnable) {
        this.initRunnable = initRunnable;
    }

    public final void onClick(View v) {
        askExit(initRunnable.holder.activity, new QuitAppOnClickListener(this));
    }

    /** Yes runs the exit; cancel only closes the question. */
    static void askExit(HtmlModeActivity activity, DialogInterface.OnClickListener exit) {
        // A null negative listener still closes the dialog, because an AlertDialog button
        // dismisses its dialog by default.
        new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.errortip)
                .setMessage(R.string.dialog_message_exit).setPositiveButton(R.string.button_ok, exit)
                .setNegativeButton(R.string.button_cancel, null).show();
    }
}
