/*
 * On tap, runs the first action of the shake view's current shop; that shop needs at least one
 * action, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CShakeView;

final class ShakeClickListener
  implements View.OnClickListener
{
  private ShakeHolder holder;

  ShakeClickListener(ShakeHolder holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view)
  {
    ActionHandler.handle(CShakeView.getActivity(holder.shakeView), (ActionItem)CShakeView.getShopItem(holder.shakeView).actions.get(0), null);
  }
}
