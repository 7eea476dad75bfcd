/*
 * Retry button handler for the error dialog. It starts the detail page's load runnable on a new
 * thread and shows the loading dialog while that runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeiboDetailPageView;

final class RetryListener
  implements DialogInterface.OnClickListener
{
  private ErrorAlertRunnable holder;

  RetryListener(ErrorAlertRunnable paramErrorAlertRunnable)
  {
    this.holder = paramErrorAlertRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    new Thread(WeiboDetailPageView.getLoadRunnable(this.holder.holder.view)).start();
    WeiboDetailPageView.getLoadingDialog(this.holder.holder.view).show();
  }
}
