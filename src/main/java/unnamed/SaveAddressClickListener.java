package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3551567.R;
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
        // All three region codes, province, city and district, must be non-zero before any text
        // field is checked. A zero in any of them shows one toast.
        if(WeShopReceiverAddressAddView.getReceiverInfo(view).provinceId != 0 && WeShopReceiverAddressAddView.getReceiverInfo(view).cityId != 0 && WeShopReceiverAddressAddView.getReceiverInfo(view).districtId != 0)
        {
            // Fields are checked in a fixed order: street, name, mobile, then postcode. The first empty one shows its
            // own toast and stops there. Values before it are already copied into the receiver
            // info.
            if(WeShopReceiverAddressAddView.getStreetInput(view).getText().length() == 0)
            {
                // Only an empty length fails this check, so text made only of spaces is accepted.
                Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.input_street, Toast.LENGTH_SHORT).show();
            } else
            {
                (WeShopReceiverAddressAddView.getReceiverInfo(view)).street = WeShopReceiverAddressAddView.getStreetInput(view).getText().toString();
                if(WeShopReceiverAddressAddView.getNameInput(view).getText().length() == 0)
                {
                    Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.input_receiver, Toast.LENGTH_SHORT).show();
                } else
                {
                    (WeShopReceiverAddressAddView.getReceiverInfo(view)).receiverName = WeShopReceiverAddressAddView.getNameInput(view).getText().toString();
                    if(WeShopReceiverAddressAddView.getMobileInput(view).getText().length() == 0)
                    {
                        Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.input_mobile, Toast.LENGTH_SHORT).show();
                    } else
                    {
                        (WeShopReceiverAddressAddView.getReceiverInfo(view)).mobileNumber = WeShopReceiverAddressAddView.getMobileInput(view).getText().toString();
                        if(WeShopReceiverAddressAddView.getPostcodeInput(view).getText().length() == 0)
                        {
                            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.input_postcode, Toast.LENGTH_SHORT).show();
                        } else
                        {
                            (WeShopReceiverAddressAddView.getReceiverInfo(view)).postCode = WeShopReceiverAddressAddView.getPostcodeInput(view).getText().toString();
                            (WeShopReceiverAddressAddView.getReceiverInfo(view)).address = (new StringBuilder(String.valueOf(WeShopReceiverAddressAddView.getProvinceText(view).getText()))).append(" ").append(WeShopReceiverAddressAddView.getCityText(view).getText()).append(" ").append(WeShopReceiverAddressAddView.getDistrictText(view).getText()).append(" ").append((WeShopReceiverAddressAddView.getReceiverInfo(view)).street).toString();
                            (WeShopReceiverAddressAddView.getReceiverInfo(view)).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(view);
                            // By this point address holds the three region labels and the address
                            // joined by single spaces, for example "P C D 5 Main St". The default flag is
                            // taken from isDefaultChecked(view). SaveAddressTask dismisses the dialog.
                            view.progressDialog.show();
                            (new Thread(new SaveAddressTask(this))).start();
                        }
                    }
                }
            }
        } else
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.choose_region, Toast.LENGTH_SHORT).show();
        }
    }
}
