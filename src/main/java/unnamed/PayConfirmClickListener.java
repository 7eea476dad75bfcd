package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3551567.WeShopPayActivity;

/**
 * Asks for confirmation. Only the positive button continues, and the negative button just closes
 * the dialog.
 */
public final class PayConfirmClickListener
  implements View.OnClickListener
{
  final WeShopPayActivity activity;

  public PayConfirmClickListener(WeShopPayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    new AlertDialog.Builder(this.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165385).setPositiveButton(2131165221, new PayConfirmListener(this)).setNegativeButton(2131165222, null).show();
  }
}
