package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for Google's location client, a device service that can't be had: once connected it
 * hands on the newest fix of the device's LocationManager.
 */
public class LocationClient {
    private final LocationManager manager;
    private boolean connected;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Answers even before connect(); Google's client throws IllegalStateException when not
     * connected.
     */
    public Location getLastLocation() {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            newest = fix != null && (newest == null || fix.getTime() > newest.getTime()) ? fix : newest;
        }
        return newest;
    }
}
