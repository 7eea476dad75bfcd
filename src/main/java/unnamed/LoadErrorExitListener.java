/*
 * Close button of the grid load error dialog: it finishes the grid view's activity, reached
 * through the dialog task's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.CListGridView;

final class LoadErrorExitListener
  implements DialogInterface.OnClickListener
{
  private LoadErrorDialogTask parent;

  LoadErrorExitListener(LoadErrorDialogTask parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    CListGridView.getActivity(parent.task.gridView).finish();
  }
}
