/*
 * CityLoadTask posts this when no region list can be shown. When run, it posts a CityErrorRunnable
 * to the same view handler.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

final class CityLoadFallbackRunnable implements Runnable {
    final CityLoadTask parent;

    CityLoadFallbackRunnable(CityLoadTask task)
    {
        parent = task;
    }

    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.getHandler(parent.outer.view).post(new CityErrorRunnable(this));
    }
}
