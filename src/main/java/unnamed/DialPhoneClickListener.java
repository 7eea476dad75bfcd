/*
 * Opens the dialer prefilled with the phone number of the map card on the task's activity.
 * ACTION_DIAL only fills in the number, so the user must still place the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3551567.MapCardActivity;

final class DialPhoneClickListener implements View.OnClickListener {

    private MapCardInitRunnable task;

    DialPhoneClickListener(MapCardInitRunnable aTask) {
        task = aTask;
    }

    public final void onClick(View arg0) {
        final Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(task.activity).phone);
        final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        task.activity.startActivity(intent);
    }

}
