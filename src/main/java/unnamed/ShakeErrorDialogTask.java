/*
 * Shows the shake error dialog on the UI thread with a single close button handled by
 * ShakeRetryListener. A failure to build or show the dialog only prints the stack trace.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CShakeView;

public final class ShakeErrorDialogTask
  implements Runnable
{
  final CShakeView shakeView;

  public ShakeErrorDialogTask(CShakeView view)
  {
    shakeView = view;
  }

  @Override
  public final void run()
  {
    try
    {
      new AlertDialog.Builder(CShakeView.getActivity(shakeView)).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(R.string.shake_error).setNegativeButton(R.string.close, new ShakeRetryListener(this)).show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
