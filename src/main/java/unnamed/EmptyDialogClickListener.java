/*
 * Dialog button listener that does nothing on click; the activity argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(BaseActivity aActivity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }

}
