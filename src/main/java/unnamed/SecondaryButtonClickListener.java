/*
 * Click handler for the detail view's info panel; each click passes the view's info action, read
 * at click time, to ActionHandler with the binder's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CommodityDetailPageView;

final class SecondaryButtonClickListener
  implements View.OnClickListener
{
  private DetailViewBinder binder;

  SecondaryButtonClickListener(DetailViewBinder paramDetailViewBinder)
  {
    this.binder = paramDetailViewBinder;
  }

  public final void onClick(View paramView)
  {
    ActionHandler.handle(this.binder.activity, CommodityDetailPageView.getInfoAction(this.binder.view), null);
  }
}
