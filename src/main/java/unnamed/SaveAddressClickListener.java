package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

/**
 * Validates the receiver form and then saves it on a worker thread.
 */
public final class SaveAddressClickListener implements View.OnClickListener {
    final WeShopReceiverAddressAddView view;

    public SaveAddressClickListener(WeShopReceiverAddressAddView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // All three region codes d, e and f must be non-zero before any text field is checked. A
        // zero in any of them shows one toast.
        if(((ReceiverInfo) (WeShopReceiverAddressAddView.e(view))).provinceId != 0 && ((ReceiverInfo) (WeShopReceiverAddressAddView.e(view))).cityId != 0 && ((ReceiverInfo) (WeShopReceiverAddressAddView.e(view))).districtId != 0)
        {
            // Fields are checked in a fixed order: h, i, j, then k. The first empty one shows its
            // own toast and stops there. Values before it are already copied into the receiver
            // info.
            if(WeShopReceiverAddressAddView.h(view).getText().length() == 0)
            {
                // Only an empty length fails this check, so text made only of spaces is accepted.
                // Duration 0 is a short toast.
                Toast.makeText(WeShopReceiverAddressAddView.a(view), 2131165600, 0).show();
            } else
            {
                (WeShopReceiverAddressAddView.e(view)).street = WeShopReceiverAddressAddView.h(view).getText().toString();
                if(WeShopReceiverAddressAddView.i(view).getText().length() == 0)
                {
                    Toast.makeText(WeShopReceiverAddressAddView.a(view), 2131165601, 0).show();
                } else
                {
                    (WeShopReceiverAddressAddView.e(view)).receiverName = WeShopReceiverAddressAddView.i(view).getText().toString();
                    if(WeShopReceiverAddressAddView.j(view).getText().length() == 0)
                    {
                        Toast.makeText(WeShopReceiverAddressAddView.a(view), 2131165602, 0).show();
                    } else
                    {
                        (WeShopReceiverAddressAddView.e(view)).mobileNumber = WeShopReceiverAddressAddView.j(view).getText().toString();
                        if(WeShopReceiverAddressAddView.k(view).getText().length() == 0)
                        {
                            Toast.makeText(WeShopReceiverAddressAddView.a(view), 2131165603, 0).show();
                        } else
                        {
                            (WeShopReceiverAddressAddView.e(view)).postCode = WeShopReceiverAddressAddView.k(view).getText().toString();
                            (WeShopReceiverAddressAddView.e(view)).address = (new StringBuilder(String.valueOf(WeShopReceiverAddressAddView.d(view).getText()))).append(" ").append(WeShopReceiverAddressAddView.f(view).getText()).append(" ").append(WeShopReceiverAddressAddView.g(view).getText()).append(" ").append((WeShopReceiverAddressAddView.e(view)).street).toString();
                            (WeShopReceiverAddressAddView.e(view)).isDefault = WeShopReceiverAddressAddView.l(view);
                            // By this point address holds the three region labels and the address
                            // joined by single spaces, for example "P C D 5 Main St". The default flag is
                            // taken from l(view). SaveAddressTask dismisses the dialog.
                            view.a.show();
                            (new Thread(new SaveAddressTask(this))).start();
                        }
                    }
                }
            }
        } else
        {
            Toast.makeText(WeShopReceiverAddressAddView.a(view), 2131165599, 0).show();
        }
    }
}
