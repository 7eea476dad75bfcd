/*
 * Shows a grid load failure on the UI thread as a dialog. It carries the exception's message, a
 * retry button that reruns the load and a close button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListGridView;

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
    // Any failure while building or showing the dialog is ignored.
    try
    {
      new AlertDialog.Builder(CListGridView.getActivity(task.gridView)).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new LoadErrorRetryListener(this)).setNegativeButton(R.string.close, new LoadErrorExitListener(this)).show();
    }
    catch (Exception e)
    {
    }
  }
}
