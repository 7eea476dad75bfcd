package unnamed;

import android.app.AlertDialog;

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
      // Only a negative button is offered, wired to the retry listener; the message is a fixed
      // resource.
      new AlertDialog.Builder(CShakeView.getActivity(shakeView)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165407).setNegativeButton(2131165225, new ShakeRetryListener(this)).show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
