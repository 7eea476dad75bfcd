package com.baidu.location;

/** Stand-in for the Baidu location SDK's options: how often, in ms, a fix is asked for. */
public class LocationClientOption {
    int scanSpan;

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }
}
