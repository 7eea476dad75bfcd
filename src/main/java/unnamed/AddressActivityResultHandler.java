/*
 * Fills the add-address view's region choice from a returned activity result. Only request code
 * 60234 with result code 10000 is handled; the "preCity" list from the intent is stored on the
 * view and its first three entries set the province, city and district labels and the matching ids
 * in the view's receiver info.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

public final class AddressActivityResultHandler implements ActivityResultListener {
    private WeShopReceiverAddressAddView view;

    public AddressActivityResultHandler(WeShopReceiverAddressAddView view)
    {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any other request or result code is ignored. On the matching path data is dereferenced
        // directly, so the returned intent must not be null.
        if(requestCode == 60234 && resultCode == 10000)
        {
        	// The list is stored first and then read back through getPreCities, so the checks
        	// below apply to what the view now holds.
        	WeShopReceiverAddressAddView.setPreCities(view, data.getParcelableArrayListExtra("preCity"));
            // Levels fill in order. Index 0 sets the province text and id, index 1 the city text and
            // id, and index 2 the district text and id. A shorter list leaves the deeper levels at
            // their earlier values.
            if(WeShopReceiverAddressAddView.getPreCities(view) != null && WeShopReceiverAddressAddView.getPreCities(view).size() > 0)
            {
            	WeShopReceiverAddressAddView.getProvinceText(view).setText(((CityItem)WeShopReceiverAddressAddView.getPreCities(view).get(0)).name);
                (WeShopReceiverAddressAddView.getReceiverInfo(view)).provinceId = ((CityItem)WeShopReceiverAddressAddView.getPreCities(view).get(0)).id;
                if(WeShopReceiverAddressAddView.getPreCities(view).size() > 1)
                {
                	WeShopReceiverAddressAddView.getCityText(view).setText(((CityItem)WeShopReceiverAddressAddView.getPreCities(view).get(1)).name);
                    (WeShopReceiverAddressAddView.getReceiverInfo(view)).cityId = ((CityItem)WeShopReceiverAddressAddView.getPreCities(view).get(1)).id;
                    if(WeShopReceiverAddressAddView.getPreCities(view).size() > 2)
                    {
                    	WeShopReceiverAddressAddView.getDistrictText(view).setText(((CityItem)WeShopReceiverAddressAddView.getPreCities(view).get(2)).name);
                        (WeShopReceiverAddressAddView.getReceiverInfo(view)).districtId = ((CityItem)WeShopReceiverAddressAddView.getPreCities(view).get(2)).id;
                    }
                }
            }
        }
    }
}
