/*
 * Shows a RegView that is given this activity twice, once as its context and once as its host,
 * whose setHeader only sets the title.
 */
package cn.zhui.client3551567;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import unnamed.RegView;

/**
 * Registers an account with username and mobile, and shows the server's answer.
 */
public class RegActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new RegView(this, this));
    }

    /** The title; these screens have no button beside it. */
    public void setHeader(String title, View button) {
        // The button argument is ignored.
        setTitle(title);
    }
}
