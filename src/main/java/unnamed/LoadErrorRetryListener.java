/*
 * Retry button of the grid load error dialog: it shows the progress dialog again and reruns the
 * grid's load task on a new thread with the same query and page.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.CListGridView;

final class LoadErrorRetryListener
  implements DialogInterface.OnClickListener
{
  private LoadErrorDialogTask parent;

  LoadErrorRetryListener(LoadErrorDialogTask parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    CListGridView.getProgressDialog(parent.task.gridView).show();
    new Thread(CListGridView.getLoadTask(parent.task.gridView)).start();
  }
}
