/*
 * Click handler for the detail view's second button; each click passes the view's second-button
 * action, read at click time, to ActionHandler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CommodityDetailPageView;

final class PrimaryButtonClickListener
  implements View.OnClickListener
{
  private DetailViewBinder binder;

  PrimaryButtonClickListener(DetailViewBinder paramDetailViewBinder)
  {
    this.binder = paramDetailViewBinder;
  }

  public final void onClick(View paramView)
  {
    ActionHandler.handle(this.binder.activity, CommodityDetailPageView.getSecondButtonAction(this.binder.view), null);
  }
}
