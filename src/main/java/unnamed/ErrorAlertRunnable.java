package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.view.WeiboDetailPageView;

/**
 * Shows a retry/close alert with the exception message. Any failure while showing the dialog is
 * only logged.
 */
final class ErrorAlertRunnable
  implements Runnable
{
  final LoadHtmlRunnable holder;
  private Exception error;

  ErrorAlertRunnable(LoadHtmlRunnable paramLoadHtmlRunnable, Exception paramException)
  {
    this.holder = paramLoadHtmlRunnable;
    this.error = paramException;
  }

  public final void run()
  {
    try
    {
      new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.holder.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new RetryListener(this)).setNegativeButton(2131165225, new CloseActivityListener(this)).show();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
