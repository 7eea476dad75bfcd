package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client, a device service that can't be had: it hands on
 * the fixes of the device's LocationManager to its listeners while it is started.
 */
public class LocationClient implements LocationListener {
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
        if (started) {
            start();
        }
    }

    public void start() {
        started = true;
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, option.scanSpan, 0, this, Looper.getMainLooper());
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(this);
    }

    public boolean isStarted() {
        return started;
    }

    /** Hands on the newest fix that the device has, if any. */
    public int requestLocation() {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            newest = fix != null && (newest == null || fix.getTime() > newest.getTime()) ? fix : newest;
        }
        if (newest != null) {
            onLocationChanged(newest);
        }
        // Always 0, even when stopped or with no listener; the Baidu client answers 1 when its
        // service is not started and 2 when no listener is registered.
        return 0;
    }

    public void onLocationChanged(Location location) {
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(new BDLocation(location));
        }
    }
}
