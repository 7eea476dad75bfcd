/*
 * Handles a search that the server reports as failed, on the UI thread. It closes the loading
 * dialog and shows the status message to the user.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopShopHomeView;

final class SearchFailureRunnable
  implements Runnable
{
  private ShopSearchTask task;
  private SearchItemsResult result;

  SearchFailureRunnable(ShopSearchTask paramShopSearchTask, SearchItemsResult paramResult)
  {
    this.task = paramShopSearchTask;
    this.result = paramResult;
  }

  public final void run()
  {
    WeShopShopHomeView.getLoadingDialog(this.task.view).dismiss();
    WeShopShopHomeView.showMessage(this.task.view, WeShopShopHomeView.getActivity(this.task.view), this.result.status.message);
    // If no adapter has been made yet, the list gets a null adapter and so shows no rows.
    if (WeShopShopHomeView.getShopAdapter(this.task.view) == null)
      WeShopShopHomeView.getListView(this.task.view).setAdapter(null);
  }
}
