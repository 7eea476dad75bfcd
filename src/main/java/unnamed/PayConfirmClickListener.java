/*
 * Asks for confirmation with the pay_later_confirm message. The positive button runs
 * PayConfirmListener; the negative button has no listener and only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.WeShopPayActivity;

public final class PayConfirmClickListener
  implements View.OnClickListener
{
  /**
   * Package-visible so PayConfirmListener can reach the activity.
   */
  final WeShopPayActivity activity;

  public PayConfirmClickListener(WeShopPayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    new AlertDialog.Builder(this.activity).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(R.string.pay_later_confirm).setPositiveButton(R.string.download, new PayConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
  }
}
