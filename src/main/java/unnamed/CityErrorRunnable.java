/*
 * When run, shows the region_unavailable string through the add-address view's message call. It
 * reaches the view through CityLoadFallbackRunnable, then CityLoadTask, then
 * CityLoadClickListener.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

final class CityErrorRunnable implements Runnable {
    private CityLoadFallbackRunnable parent;

    CityErrorRunnable(CityLoadFallbackRunnable run)
    {
        parent = run;
    }

    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.showMessage(parent.parent.outer.view, WeShopReceiverAddressAddView.getActivity(parent.parent.outer.view), parent.parent.outer.view.getResources().getString(R.string.region_unavailable));
    }
}
