/*
 * Applies a successful shop search on the UI thread. It closes the loading dialog and shows the
 * view's display items. The list adapter is built on first use, and later calls swap the new items
 * into it.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopShopHomeView;

final class SearchSuccessRunnable
  implements Runnable
{
  private ShopSearchTask task;

  SearchSuccessRunnable(ShopSearchTask paramShopSearchTask)
  {
    this.task = paramShopSearchTask;
  }

  public final void run()
  {
    WeShopShopHomeView.getLoadingDialog(this.task.view).dismiss();
    if (WeShopShopHomeView.getShopAdapter(this.task.view) == null)
    {
      // First success: a new adapter is bound and the method returns early, so search mode stays
      // unchanged on this path.
      WeShopShopHomeView.setShopAdapter(this.task.view, new ShopHomeAdapter(this.task.view, WeShopShopHomeView.getActivity(this.task.view), WeShopShopHomeView.getDisplayItems(this.task.view)));
      WeShopShopHomeView.getListView(this.task.view).setAdapter(WeShopShopHomeView.getShopAdapter(this.task.view));
      return;
    }
    WeShopShopHomeView.getShopAdapter(this.task.view).setItems(WeShopShopHomeView.getDisplayItems(this.task.view));
    WeShopShopHomeView.getShopAdapter(this.task.view).notifyDataSetChanged();
    // Search mode, which is set when a search is submitted, is cleared after the list refreshes.
    if (WeShopShopHomeView.isSearchMode(this.task.view))
    {
      WeShopShopHomeView.setSearchMode(this.task.view, false);
    }
  }
}
