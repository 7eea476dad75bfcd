/*
 * Carries a CityListInfo from a CityLoadTask to the address-add view, which it reaches through
 * parent.outer.view. The fields are set only in the constructor, so run shows the reply it was
 * built with.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopReceiverAddressAddView;

final class CityLoadFailRunnable implements Runnable {
    private CityLoadTask parent;
    private CityListInfo cityInfo;

    CityLoadFailRunnable(CityLoadTask task, CityListInfo info)
    {
        parent = task;
        cityInfo = info;
    }

    @Override
    public final void run()
    {
        // Runs on the UI thread and shows the status message, the text from the failed load, through the
        // view's message call.
        WeShopReceiverAddressAddView.showMessage(parent.outer.view, WeShopReceiverAddressAddView.getActivity(parent.outer.view), cityInfo.status.message);
    }
}
