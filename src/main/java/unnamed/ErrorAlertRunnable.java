/*
 * Builds and shows an error dialog on the detail page's activity, using the stored exception's
 * message as its text, with a retry button and a close button. Each button's listener gets back to
 * the page view through this object's holder field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeiboDetailPageView;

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
      new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.holder.view)).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new RetryListener(this)).setNegativeButton(R.string.close, new CloseActivityListener(this)).show();
      return;
    }
    catch (Exception localException)
    {
      // If building or showing the dialog throws, the error is only printed and no dialog appears.
      localException.printStackTrace();
    }
  }
}
