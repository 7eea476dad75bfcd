/*
 * Dismisses the dialog when its button is pressed; the MyWebChromeClient passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.MyWebChromeClient;

/**
 * Closes the dialog that shows a page's alert.
 */
final class AlertCancelListener implements DialogInterface.OnClickListener {
    AlertCancelListener(MyWebChromeClient owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
