/*
 * Shows ChangeUsernameLayout, which is built with this activity in both constructor arguments.
 * setTitleBar sets the title and ignores the button.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import unnamed.ChangeUsernameLayout;

/**
 * Changes the username: the new name is sent with the old one.
 */
public class ChangeUsernameActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ChangeUsernameLayout(this, this));
    }

    /** The title; these screens have no button beside it. */
    public void setTitleBar(String title, View button) {
        setTitle(title);
    }
}
