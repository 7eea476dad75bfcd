/*
 * Opens the address editor from the detail view. A click builds a BaseActivity intent carrying
 * IsModify true, the current receiver info and an ActionItem of type 213, then starts it for a
 * result with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopReceiverAddressDetailView;

public final class AddressDetailEditClickListener implements View.OnClickListener {
    private WeShopReceiverAddressDetailView view;

    public AddressDetailEditClickListener(WeShopReceiverAddressDetailView view)
    {
        this.view = view;
    }
    @Override
    public final void onClick(View v)
    {
    	 WeShopReceiverAddressDetailView.getProgressDialog(view).show();
         Intent addAddressIntent = new Intent(WeShopReceiverAddressDetailView.getActivity(view), BaseActivity.class);
         addAddressIntent.putExtra("IsModify", true);
         addAddressIntent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(view));
         ActionItem action = new ActionItem();
         action.actionType = 213;
         addAddressIntent.putExtra("ActionItem", action);
         WeShopReceiverAddressDetailView.getActivity(view).startActivityForResult(addAddressIntent, 60234);
         // The dialog only covers building the intent, because startActivityForResult returns
         // without waiting for the editor to close.
         WeShopReceiverAddressDetailView.getProgressDialog(view).dismiss();
    }
}
