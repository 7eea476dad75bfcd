/*
 * Hosts a LoginLayout built with the activity as both context and owner. The activity itself adds
 * only a handler and a title setter.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import unnamed.LoginLayout;

/**
 * Logs in with username and password; on success the login is stored and the result is OK.
 */
public class LoginActivity extends Activity {
    private Handler handler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so runnables posted through getHandler run on the UI thread.
        handler = new Handler();
        setContentView(new LoginLayout(this, this));
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }

    /** The title; these screens have no button beside it. */
    public void setTitleBar(String title, View button) {
        setTitle(title);
    }
}
