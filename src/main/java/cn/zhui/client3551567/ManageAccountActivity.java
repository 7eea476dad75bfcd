/*
 * Builds its whole screen from ManageAccountLayout, passing itself as both context and owner.
 * listView is never assigned in this class and stays null until code holding the activity sets it.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * The account menu, opened from the options list's account dialog: change username, change
 * password, log in with another account, user info.
 */
public class ManageAccountActivity extends Activity {
    public ListView listView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ManageAccountLayout(this, this));
    }

    /** The title; these screens have no button beside it. */
    public void setTitleBar(String title, View button) {
        setTitle(title);
    }
}
