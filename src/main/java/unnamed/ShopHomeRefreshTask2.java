/*
 * Runnable that calls the shop home view's refresh when run, so a refresh can be posted or
 * scheduled.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask2
  implements Runnable
{
  private WeShopShopHomeView view;

  public ShopHomeRefreshTask2(WeShopShopHomeView paramWeShopShopHomeView)
  {
    this.view = paramWeShopShopHomeView;
  }

  public final void run()
  {
    WeShopShopHomeView.refresh(this.view);
  }
}
