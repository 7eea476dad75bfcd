/*
 * Posted to the UI handler when a shop search throws. It only closes the loading dialog and shows
 * no message.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopShopHomeView;

final class SearchErrorRunnable
  implements Runnable
{
  private ShopSearchTask task;

  SearchErrorRunnable(ShopSearchTask paramShopSearchTask)
  {
    this.task = paramShopSearchTask;
  }

  public final void run()
  {
    WeShopShopHomeView.getLoadingDialog(this.task.view).dismiss();
  }
}
