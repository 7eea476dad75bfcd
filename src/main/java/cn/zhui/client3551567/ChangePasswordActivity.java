/*
 * Shows ChangePasswordLayout, which is built with this activity in both constructor arguments. The
 * main-thread handler made here is read through the static getHandler. setTitleBar sets only the
 * title.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import unnamed.ChangePasswordLayout;

/**
 * Changes the password: the server checks the old one.
 */
public class ChangePasswordActivity extends Activity {
    private Handler handler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread in onCreate, so getHandler returns null before that.
        handler = new Handler();
        setContentView(new ChangePasswordLayout(this, this));
    }

    public static Handler getHandler(ChangePasswordActivity activity) {
        return activity.handler;
    }

    /** The title; these screens have no button beside it. */
    public void setTitleBar(String title, View button) {
        setTitle(title);
    }
}
