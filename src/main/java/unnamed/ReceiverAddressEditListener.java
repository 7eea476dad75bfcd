/*
 * Opens the edit screen for one address: it sends the ReceiverInfo at the recorded position and an
 * ActionItem with action type 200004 to BaseActivity, under request code 60234, with the progress
 * dialog shown and dismissed around the launch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressEditListener implements View.OnClickListener {
    private ReceiverAddressAdapter adapter;
    private int position;

    ReceiverAddressEditListener(ReceiverAddressAdapter addressAdapter, int i) {
        adapter = addressAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).show();
        Intent intent = new Intent(adapter.activity, BaseActivity.class);
        // The element is fetched when the row is clicked, not when the listener was made, so it
        // follows any change to the list since binding.
        intent.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getAddressList(adapter.addressView).addresses.get(position));
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200004;
        intent.putExtra("ActionItem", actionItem);
        adapter.activity.startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).dismiss();
    }
}
