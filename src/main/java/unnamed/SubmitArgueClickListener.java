/*
 * Shows the progress dialog, then submits the argue message on a new thread through
 * ArgueSubmitTask, which dismisses the dialog when it finishes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.WeShopArgueActivity;

public final class SubmitArgueClickListener
  implements View.OnClickListener
{
  /**
   * Package-visible so ArgueSubmitTask can reach the activity.
   */
  final WeShopArgueActivity activity;

  public SubmitArgueClickListener(WeShopArgueActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    WeShopArgueActivity.getProgressDialog(this.activity).show();
    new Thread(new ArgueSubmitTask(this)).start();
  }
}
