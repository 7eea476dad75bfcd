/*
 * Wraps WeShopShopHomeView.refresh in a Runnable so a refresh of the given view can be posted to a
 * handler or run on a thread.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask implements Runnable {
    private WeShopShopHomeView shopView;

    public ShopHomeRefreshTask(WeShopShopHomeView weShopShopHomeView) {
        shopView = weShopShopHomeView;
    }

    @Override
    public final void run() {
        WeShopShopHomeView.refresh(shopView);
    }
}
