/*
 * Built by UserInfoView with the username it read from preferences. The activity argument is not
 * kept; both dialogs use the view's activity. Each button gets its own listener class holding this
 * listener, and those reach the view through owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3551567.R;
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
      new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(R.string.logout_confirm).setPositiveButton(R.string.download, new LogoutConfirmListener(this)).setNegativeButton(R.string.cancel, new LogoutCancelListener(this)).show();
      return;
    }
    // The three buttons map, in positive, neutral and negative order, to the login, register and
    // cancel listeners.
    new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.appicon).setTitle(R.string.errortip).setMessage(this.owner.activity.getString(R.string.login_or_register)).setPositiveButton(R.string.button_text_login, new LoginRedirectListener(this)).setNeutralButton(R.string.register, new RegisterRedirectListener(this)).setNegativeButton(R.string.login_cancel, new LoginCancelListener(this)).show();
  }
}
