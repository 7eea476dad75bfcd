/*
 * Hands the tapped address back to the screen that opened this one: the ReceiverInfo at the
 * recorded position goes into an intent with result code 10002, then the activity finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressSelectListener implements View.OnClickListener {
    private ReceiverAddressAdapter adapter;
    private int position;

    ReceiverAddressSelectListener(ReceiverAddressAdapter addressAdapter, int i) {
        adapter = addressAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).show();
        Intent intent = new Intent();
        intent.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getAddressList(adapter.addressView).addresses.get(position));
        // The result is set before finish so it travels with the finishing activity.
        adapter.activity.setResult(10002, intent);
        adapter.activity.finish();
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressView).dismiss();
    }
}
