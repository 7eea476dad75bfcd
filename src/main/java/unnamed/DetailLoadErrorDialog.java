/*
 * Runnable that shows an error dialog with the exception message from a failed detail load. Its
 * Retry button restarts loading, and its Close button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CommodityDetailPageView;

final class DetailLoadErrorDialog
  implements Runnable
{
  final DetailHtmlLoader loader;
  private Exception error;

  DetailLoadErrorDialog(DetailHtmlLoader paramDetailHtmlLoader, Exception paramException)
  {
    this.loader = paramDetailHtmlLoader;
    this.error = paramException;
  }

  public final void run()
  {
    try
    {
      new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.loader.view)).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.close, new ErrorDialogExitListener(this)).show();
    }
    catch (Exception localException)
    {
      // Any failure to build or show the dialog is only printed.
      localException.printStackTrace();
    }
  }
}
