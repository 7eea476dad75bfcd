package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

/**
 * Dialog button listener with no action. Pressing the button only closes the dialog.
 */
public final class EmptyDialogClickListener3 implements DialogInterface.OnClickListener {
	
    public EmptyDialogClickListener3(WeShopReceiverAddressAddView view)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
