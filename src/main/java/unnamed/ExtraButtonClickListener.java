/*
 * Click handler for the detail view's extra panel; each click passes the view's current extra
 * action to ActionHandler with the binder's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CommodityDetailPageView;

final class ExtraButtonClickListener
  implements View.OnClickListener
{
  private DetailViewBinder binder;

  ExtraButtonClickListener(DetailViewBinder paramDetailViewBinder)
  {
    this.binder = paramDetailViewBinder;
  }

  public final void onClick(View paramView)
  {
    ActionHandler.handle(this.binder.activity, CommodityDetailPageView.getExtraAction(this.binder.view), null);
  }
}
