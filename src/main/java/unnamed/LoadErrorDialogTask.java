package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.view.CListGridView;

/**
 * Offers retry or exit after a load threw; the dialog's message is the exception's own message.
 */
final class LoadErrorDialogTask
  implements Runnable
{
  final GridLoadTask task;
  private Exception error;

  LoadErrorDialogTask(GridLoadTask task, Exception error)
  {
    this.task = task;
    this.error = error;
  }

  @Override
  public final void run()
  {
    try
    {
      new AlertDialog.Builder(CListGridView.getActivity(task.gridView)).setIcon(2130837672).setTitle(2131165224).setMessage(error.getMessage()).setPositiveButton(2131165223, new LoadErrorRetryListener(this)).setNegativeButton(2131165225, new LoadErrorExitListener(this)).show();
    }
    catch (Exception e)
    {
    }
  }
}
