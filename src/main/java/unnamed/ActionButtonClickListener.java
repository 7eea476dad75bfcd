/*
 * Click handler for the detail page's main button; each click reads the view's current button
 * action and passes it to ActionHandler with the binder's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CommodityDetailPageView;

final class ActionButtonClickListener
  implements View.OnClickListener
{
  private DetailViewBinder binder;

  ActionButtonClickListener(DetailViewBinder paramDetailViewBinder)
  {
    this.binder = paramDetailViewBinder;
  }

  public final void onClick(View paramView)
  {
    ActionHandler.handle(this.binder.activity, CommodityDetailPageView.getButtonAction(this.binder.view), null);
  }
}
