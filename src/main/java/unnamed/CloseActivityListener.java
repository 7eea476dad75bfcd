/*
 * Dialog button handler that closes the detail page's activity, reaching the page view through the
 * error alert that made it and that alert's holder.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeiboDetailPageView;

final class CloseActivityListener
  implements DialogInterface.OnClickListener
{
  private ErrorAlertRunnable holder;

  CloseActivityListener(ErrorAlertRunnable paramErrorAlertRunnable)
  {
    this.holder = paramErrorAlertRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    WeiboDetailPageView.getActivity(this.holder.holder.view).finish();
  }
}
