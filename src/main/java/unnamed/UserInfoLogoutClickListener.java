package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3551567.UserInfoActivity;

/**
 * With a username set, asks to confirm logout. Otherwise it offers login, registration or cancel.
 */
final class UserInfoLogoutClickListener
  implements View.OnClickListener
{
  final UserInfoView owner;
  private String username;

  UserInfoLogoutClickListener(UserInfoView owner, UserInfoActivity activity, String username)
  {
    this.owner = owner;
    this.username = username;
  }

  @Override
  public final void onClick(View view)
  {
    // An empty username leads to the login and register dialog. The username must not be null,
    // since equals is called on it.
    if (!this.username.equals(""))
    {
      new AlertDialog.Builder(this.owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165378).setPositiveButton(2131165221, new LogoutConfirmListener(this)).setNegativeButton(2131165222, new LogoutCancelListener(this)).show();
      return;
    }
    new AlertDialog.Builder(this.owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(this.owner.activity.getString(2131165727)).setPositiveButton(2131165228, new LoginRedirectListener(this)).setNeutralButton(2131165267, new RegisterRedirectListener(this)).setNegativeButton(2131165268, new LoginCancelListener(this)).show();
  }
}
