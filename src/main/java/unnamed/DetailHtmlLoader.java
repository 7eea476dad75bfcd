/*
 * Runnable that fetches the detail page data for the view's action item and hands the outcome to
 * the UI. The view's loading flag stops a second run from starting while one is in progress. A
 * failed result is posted to the view's handler as DetailResultPoster, while a successful one
 * applies the returned UI, clears the flag and dismisses the progress dialog.
 */
package unnamed;

import cn.zhui.client3551567.view.CommodityDetailPageView;

public final class DetailHtmlLoader
  implements Runnable
{
  final CommodityDetailPageView view;

  public DetailHtmlLoader(CommodityDetailPageView paramCommodityDetailPageView)
  {
    this.view = paramCommodityDetailPageView;
  }

  public final void run()
  {
    // If a load is already in progress, this run does nothing.
    if (!CommodityDetailPageView.isLoading(this.view))
    {
      CommodityDetailPageView.setLoading(this.view, true);
      ApiClient.log("AppDebug", "StartLoadingHtml");
      try
      {
        // The fetched data is stored on the view first, so the getPageData calls below and the
        // other listeners all read the same result.
        CommodityDetailPageView.setPageData(this.view, ApiClient.getContentShow(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getActionItem(this.view).actionType, CommodityDetailPageView.getActionItem(this.view).actionId, "", CommodityDetailPageView.getActionItem(this.view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getActionItem(this.view), true));
        ApiClient.log("AppDebug", "EndLoadingHtml");
        if (!CommodityDetailPageView.getPageData(this.view).result.success)
        {
          LoadResult localLoadResult = CommodityDetailPageView.getPageData(this.view).result;
          CommodityDetailPageView.getUiHandler(this.view).post(new DetailResultPoster(this, localLoadResult));
        }
        else
        {
          this.view.setUI(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getPageData(this.view).detail.ui);
          CommodityDetailPageView.setLoading(this.view, false);
          CommodityDetailPageView.getProgressDialog(this.view).dismiss();
        }
      }
      catch (Exception localException)
      {
        // The exception path clears the loading flag too, so a retry can start the task again.
        CommodityDetailPageView.setLoading(this.view, false);
        CommodityDetailPageView.getProgressDialog(this.view).dismiss();
        CommodityDetailPageView.getUiHandler(this.view).post(new DetailLoadErrorDialog(this, localException));
      }
    }
  }
}
