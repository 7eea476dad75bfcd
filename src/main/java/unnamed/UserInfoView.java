/*
 * Inflates user_info into itself and reads the username from the login preferences, with an empty
 * default. That one value drives the label, the button text and the click listener.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.UserInfoActivity;

/**
 * The stored user and the button that logs out, or that offers login when no user is stored.
 */
public final class UserInfoView extends RelativeLayout {
    final UserInfoActivity activity;

    public UserInfoView(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.user_info, this);
        // An empty string stands for logged out, here and in the click listener, so a stored empty
        // username counts as no user.
        String username = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
        ((TextView) findViewById(R.id.user_name)).setText(activity.getString(R.string.current_user)
                + (username.equals("") ? activity.getString(R.string.not_logged_in) : username));
        TextView button = findViewById(R.id.btn_logout);
        button.setText(username.equals("") ? R.string.button_text_login : R.string.home_item_text_logout);
        button.setOnClickListener(new UserInfoLogoutClickListener(this, activity, username));
    }
}
