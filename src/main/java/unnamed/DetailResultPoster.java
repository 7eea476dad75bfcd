/*
 * Runnable posted when the detail load returns an unsuccessful result; it passes that result to
 * the view's showActions together with the view's activity.
 */
package unnamed;

import cn.zhui.client3551567.view.CommodityDetailPageView;

final class DetailResultPoster
  implements Runnable
{
  private DetailHtmlLoader loader;
  private LoadResult info;

  DetailResultPoster(DetailHtmlLoader paramDetailHtmlLoader, LoadResult paramLoadResult)
  {
    this.loader = paramDetailHtmlLoader;
    this.info = paramLoadResult;
  }

  public final void run()
  {
    this.loader.view.showActions(CommodityDetailPageView.getActivity(this.loader.view), this.info);
  }
}
