/*
 * Starts PayCheckTask on a new thread when a dialog button is pressed, keeping the network check
 * off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.WeShopPayActivity;

public final class PayDialogListener
  implements DialogInterface.OnClickListener
{
  final WeShopPayActivity activity;
  /**
   * Passed on by PaySuccessTask as the ResultCode extra.
   */
  final int type;

  public PayDialogListener(WeShopPayActivity activity, int type)
  {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    new Thread(new PayCheckTask(this, dialog)).start();
  }
}
