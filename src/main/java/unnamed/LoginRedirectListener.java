/*
 * Dialog button handler that opens LoginActivity with isExtends set to true. It then finishes the
 * activity reached through its owner's owner, so that screen leaves the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3551567.LoginActivity;

final class LoginRedirectListener
  implements DialogInterface.OnClickListener
{
  private UserInfoLogoutClickListener owner;

  LoginRedirectListener(UserInfoLogoutClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent();
    intent.setClass(this.owner.owner.activity, LoginActivity.class);
    intent.putExtra("isExtends", true);
    this.owner.owner.activity.startActivity(intent);
    this.owner.owner.activity.finish();
  }
}
