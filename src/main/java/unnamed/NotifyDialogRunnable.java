/*
 * Shows a notice dialog whose button labels depend on whether the notice has a link: ok and
 * notice_later when it does, confirm and later when it does not. NotifyConfirmListener reads url,
 * lastId and lastDate from this object, which is why those fields are package-visible. The
 * negative button goes to NotifyLaterListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.main;

public final class NotifyDialogRunnable implements Runnable {
    public NotifyDialogRunnable(main mainactivity, String inputurl, String inputmsg, String lst, String lsd) {
        activity = mainactivity;
        url = inputurl;
        message = inputmsg;
        lastId = lst;
        lastDate = lsd;
    }

    final main activity;
    final String url;
    final String lastDate;
    final String lastId;

    private String message;

    public final void run() {
        String positive = activity.getString(R.string.ok);
        String negative = activity.getString(R.string.notice_later);
        // url must not be null, because equals is called on it; the empty string is what marks a
        // notice without a link.
        if (url.equals("")) {
            positive = activity.getString(R.string.confirm);
            negative = activity.getString(R.string.later);
        }
        (new AlertDialog.Builder(activity)).setIcon(R.drawable.appicon).setTitle(R.string.notice).setMessage(message)
                .setPositiveButton(positive, new NotifyConfirmListener(NotifyDialogRunnable.this)).setNegativeButton(negative, new NotifyLaterListener(NotifyDialogRunnable.this))
                .show();
    }
}
