package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's manager, which can't be had. Its key check is a licence check:
 * this stand-in always refuses the key, reporting permission state 300 to the listener.
 */
public class BMapManager {
    public static final int PERMISSION_DENIED = 300;

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        listener.onGetPermissionState(PERMISSION_DENIED);
        return true;
    }
}
