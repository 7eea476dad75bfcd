/*
 * A dialog button listener that only dismisses its dialog; the pay activity passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.WeShopPayActivity;

public final class DownloadCancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public DownloadCancelClickListener(WeShopPayActivity activity) {
    }
}
