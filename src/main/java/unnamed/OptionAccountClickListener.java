/*
 * Click handler for the account row; it reads the stored username and offers a manage-account
 * action in an alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.zhui.client3551567.R;

/**
 * The options row "account": shows the stored user, with the way to the account menu.
 */
final class OptionAccountClickListener implements View.OnClickListener {
    final OptionAdapter holder;

    OptionAccountClickListener(OptionAdapter adapter) {
        holder = adapter;
    }

    public final void onClick(View v) {
        // Read from the private "login" preferences, and a missing entry comes back as "".
        String username = holder.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
        // An empty name shows the not-logged-in text after current_user, and a name such as
        // "user1" is shown as it is. The manage button gives this listener to
        // AccountManageClickListener.
        new AlertDialog.Builder(holder.activity).setIcon(R.drawable.appicon).setTitle(R.string.manage_account_string)
                .setMessage(holder.activity.getString(R.string.current_user) + (username.equals("") ? holder.activity.getString(R.string.not_logged_in) : username))
                .setPositiveButton(R.string.manage_account_string, new AccountManageClickListener(this)).setNegativeButton(R.string.cancel, null).show();
    }
}
