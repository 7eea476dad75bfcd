package unnamed;

import android.content.Intent;

import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

/**
 * Reacts only to request 60234 with result 10000. Every other result is ignored.
 */
public final class AddressActivityResultHandler implements ActivityResultListener {
    private WeShopReceiverAddressAddView view;

    public AddressActivityResultHandler(WeShopReceiverAddressAddView view)
    {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == 60234 && resultCode == 10000)
        {
        	// The preCity list replaces the view's stored list, and data must be non-null here.
        	WeShopReceiverAddressAddView.a(view, data.getParcelableArrayListExtra("preCity"));
            // Levels fill in order. Index 0 sets d(view) and field d, index 1 sets f(view) and
            // field e, and index 2 sets g(view) and field f. A shorter list leaves the deeper
            // levels at their earlier values.
            if(WeShopReceiverAddressAddView.c(view) != null && WeShopReceiverAddressAddView.c(view).size() > 0)
            {
            	WeShopReceiverAddressAddView.d(view).setText(((CityItem)WeShopReceiverAddressAddView.c(view).get(0)).name);
                (WeShopReceiverAddressAddView.e(view)).provinceId = ((CityItem)WeShopReceiverAddressAddView.c(view).get(0)).id;
                if(WeShopReceiverAddressAddView.c(view).size() > 1)
                {
                	WeShopReceiverAddressAddView.f(view).setText(((CityItem)WeShopReceiverAddressAddView.c(view).get(1)).name);
                    (WeShopReceiverAddressAddView.e(view)).cityId = ((CityItem)WeShopReceiverAddressAddView.c(view).get(1)).id;
                    if(WeShopReceiverAddressAddView.c(view).size() > 2)
                    {
                    	WeShopReceiverAddressAddView.g(view).setText(((CityItem)WeShopReceiverAddressAddView.c(view).get(2)).name);
                        (WeShopReceiverAddressAddView.e(view)).districtId = ((CityItem)WeShopReceiverAddressAddView.c(view).get(2)).id;
                    }
                }
            }
        }
    }
}
