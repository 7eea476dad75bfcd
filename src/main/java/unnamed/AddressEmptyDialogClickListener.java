/*
 * Serves as the button listener of a dialog in WeShopReceiverAddressAddView.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

/**
 * Dialog button listener with no action. Pressing the button only closes the dialog.
 */
public final class AddressEmptyDialogClickListener implements DialogInterface.OnClickListener {
	
    /**
     * The view is accepted but not kept, since the listener needs no state.
     */
    public AddressEmptyDialogClickListener(WeShopReceiverAddressAddView view)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
