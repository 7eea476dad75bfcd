/*
 * Sets the user-info title and gives the whole screen to a UserInfoView that is given this
 * activity as both its context and its host.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.os.Bundle;

import unnamed.UserInfoView;

/**
 * The stored user, with local logout; with no user stored it offers login or registration.
 */
public class UserInfoActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.user_info_string);
        setContentView(new UserInfoView(this, this));
    }
}
