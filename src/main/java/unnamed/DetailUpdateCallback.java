/*
 * Refresh callback that reloads the detail page by calling CommodityDetailPageView.loadDetail with
 * the view and its activity.
 */
package unnamed;

import cn.zhui.client3551567.view.CommodityDetailPageView;

public final class DetailUpdateCallback
  implements RefreshCallback
{
  private CommodityDetailPageView view;

  public DetailUpdateCallback(CommodityDetailPageView paramCommodityDetailPageView)
  {
    this.view = paramCommodityDetailPageView;
  }

  public final void onRefresh()
  {
    CommodityDetailPageView.loadDetail(this.view, CommodityDetailPageView.getActivity(this.view));
  }
}
