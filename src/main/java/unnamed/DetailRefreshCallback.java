/*
 * Action callback that redisplays the detail view's stored page data by passing it to the
 * activity's showContent.
 */
package unnamed;

import cn.zhui.client3551567.view.CommodityDetailPageView;

public final class DetailRefreshCallback
  implements ActionCallback
{
  private CommodityDetailPageView view;

  public DetailRefreshCallback(CommodityDetailPageView paramCommodityDetailPageView)
  {
    this.view = paramCommodityDetailPageView;
  }

  public final void onAction()
  {
    CommodityDetailPageView.getActivity(this.view).showContent(CommodityDetailPageView.getPageData(this.view));
  }
}
