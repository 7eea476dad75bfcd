/*
 * Confirm handler for the notice dialog. It stores the notice's id and check date under
 * NotifyLastID and NotifyLastCheckDate in the activity's settings, then opens the notice's URL.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3551567.main;

final class NotifyConfirmListener implements DialogInterface.OnClickListener {
    NotifyConfirmListener(NotifyDialogRunnable runnable) {
        owner = runnable;
    }

    private NotifyDialogRunnable owner;

    public final void onClick(DialogInterface dialog, int which) {
        main.getSettings(owner.activity).put("NotifyLastID", owner.lastId);
        main.getSettings(owner.activity).put("NotifyLastCheckDate", owner.lastDate);
        // An empty URL means the notice has no link, so only the values are saved.
        if (!owner.url.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.url));
            owner.activity.startActivity(intent);
        }
    }
}
