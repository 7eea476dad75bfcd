/*
 * Close button handler of the detail load error dialog; it finishes the detail view's activity, so
 * the screen closes instead of retrying.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.CommodityDetailPageView;

final class ErrorDialogExitListener
  implements DialogInterface.OnClickListener
{
  private DetailLoadErrorDialog dialog;

  ErrorDialogExitListener(DetailLoadErrorDialog paramDetailLoadErrorDialog)
  {
    this.dialog = paramDetailLoadErrorDialog;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CommodityDetailPageView.getActivity(this.dialog.loader.view).finish();
  }
}
