/*
 * A click shows the detail view's progress dialog and starts AddressDetailDeleteTask on a new
 * thread, which dismisses the dialog when it finishes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopReceiverAddressDetailView;

public final class AddressDetailDeleteClickListener implements View.OnClickListener {
	final WeShopReceiverAddressDetailView view;

    public AddressDetailDeleteClickListener(WeShopReceiverAddressDetailView view)
    {
        this.view = view;
    }
	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressDetailView.getProgressDialog(view).show();
		new Thread(new AddressDetailDeleteTask(this)).start();
	}

}
