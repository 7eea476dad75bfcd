package com.hxcr.umspay.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the UMS pay SDK's screen, a billing service that can't be had: it takes the
 * payment ("xml", "istest") and pays nothing, closing at once as cancelled.
 */
public class Initialize extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
