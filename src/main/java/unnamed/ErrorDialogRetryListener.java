/*
 * Retry button handler of the detail load error dialog; it shows the view's progress dialog again
 * and starts the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.CommodityDetailPageView;

final class ErrorDialogRetryListener
  implements DialogInterface.OnClickListener
{
  private DetailLoadErrorDialog dialog;

  ErrorDialogRetryListener(DetailLoadErrorDialog paramDetailLoadErrorDialog)
  {
    this.dialog = paramDetailLoadErrorDialog;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CommodityDetailPageView.getProgressDialog(this.dialog.loader.view).show();
    new Thread(CommodityDetailPageView.getLoadTask(this.dialog.loader.view)).start();
  }
}
