package unnamed;

import android.app.AlertDialog;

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
    // Any exception while building or showing the dialog is printed and dropped, so it never
    // leaves the posted task.
    try
    {
      new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.loader.view)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new ErrorDialogRetryListener(this)).setNegativeButton(2131165225, new ErrorDialogExitListener(this)).show();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
