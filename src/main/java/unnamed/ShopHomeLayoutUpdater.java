/*
 * Runnable that applies the layout parameters given at construction to the shop home view's search
 * input, so a caller can post a size change for the box to run later.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3551567.view.WeShopShopHomeView;

public final class ShopHomeLayoutUpdater
  implements Runnable
{
  private RelativeLayout.LayoutParams layoutParams;
  private WeShopShopHomeView view;

  public ShopHomeLayoutUpdater(WeShopShopHomeView paramWeShopShopHomeView, RelativeLayout.LayoutParams paramLayoutParams)
  {
    this.view = paramWeShopShopHomeView;
    this.layoutParams = paramLayoutParams;
  }

  public final void run()
  {
    WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(this.layoutParams);
  }
}
