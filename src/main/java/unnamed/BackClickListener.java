/*
 * Closes the argue screen when the attached view is clicked, returning to the screen below it in
 * the back stack.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.WeShopArgueActivity;

public final class BackClickListener
  implements View.OnClickListener
{
  private WeShopArgueActivity activity;

  public BackClickListener(WeShopArgueActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.finish();
  }
}
