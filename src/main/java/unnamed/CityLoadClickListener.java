/*
 * A click shows the add-address view's progress dialog and starts CityLoadTask on a new thread,
 * which loads the region list and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

public final class CityLoadClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public CityLoadClickListener(WeShopReceiverAddressAddView view)
    {
        this.view = view;
    }
    @Override
    public final void onClick(View v) {
        view.progressDialog.show();
        (new Thread(new CityLoadTask(this))).start();
    }
}
