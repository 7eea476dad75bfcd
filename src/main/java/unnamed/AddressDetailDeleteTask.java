/*
 * Deletes the detail view's receiver address off the UI thread through ApiClient.deleteAddress. A
 * failed result is posted to the view's handler inside AddressDetailDeleteFailRunnable. On success
 * the activity sets result code 10003 with an empty intent and finishes.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.view.WeShopReceiverAddressDetailView;

final class AddressDetailDeleteTask implements Runnable {
	
	final AddressDetailDeleteClickListener outer;

    AddressDetailDeleteTask(AddressDetailDeleteClickListener outer)
    {
        this.outer = outer;
    }
	@Override
	public final void run() {
		try
        {
            LoadResult result = ApiClient.deleteAddress(WeShopReceiverAddressDetailView.getActivity(this.outer.view), WeShopReceiverAddressDetailView.getReceiverInfo(this.outer.view));
            if(!result.success)
            {
            	WeShopReceiverAddressDetailView.getHandler(this.outer.view).post(new AddressDetailDeleteFailRunnable(this, result));
            } else
            {
                Intent intent = new Intent();
                WeShopReceiverAddressDetailView.getActivity(this.outer.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(this.outer.view).finish();
            }
            // The dialog is dismissed after either result path, and the catch block dismisses it
            // too, so an exception does not leave it showing.
            WeShopReceiverAddressDetailView.getProgressDialog(this.outer.view).dismiss();
        }
        catch(Exception e)
        {
        	WeShopReceiverAddressDetailView.getProgressDialog(this.outer.view).dismiss();
            e.printStackTrace();
        }
		
	}

}
