/*
 * Logs out when the dialog button is pressed. It blanks the in-memory token, the saved login
 * string and credentials, and the TSID and haveSend preferences, then sets result 1 and closes the
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener
  implements DialogInterface.OnClickListener
{
  private UserInfoLogoutClickListener owner;

  LogoutConfirmListener(UserInfoLogoutClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    AppConfig.token = "";
    SharedPreferences.Editor editor = this.owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
    editor.putString("loginstr", "");
    editor.putString("username", "");
    editor.putString("password", "");
    // commit writes synchronously, so the cleared credentials are stored before the activity
    // finishes.
    editor.commit();
    this.owner.owner.activity.setResult(1);
    // A second preference file, separate from "login", is cleared through PrefsHelper.
    SharedPreferences preferences = this.owner.owner.activity.getBaseContext().getSharedPreferences("cn.zhui.client3551567_preferences", Context.MODE_PRIVATE);
    PrefsHelper prefs = new PrefsHelper(preferences);
    prefs.put("TSID", "");
    prefs.put("haveSend", false);
    this.owner.owner.activity.finish();
  }
}
