/*
 * Stores location fixes in the activity and in AppConfig.location, and uses location events to
 * start the first content load. While no config has been loaded, a fix or a disabled provider
 * starts the load task on a new thread unless a load is already marked as running. After a config
 * exists, fixes only update the stored location.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.zhui.client3551567.main;

public final class LocationUpdateListener implements LocationListener {
    private main activity;

    public LocationUpdateListener(main mainactivity) {
        this.activity = mainactivity;
    }

    public final void onLocationChanged(Location location) {
        main.setLocation(activity, location);
        // For example, latitude 31.2 and longitude 121.5 are stored as "31.2,121.5".
        AppConfig.location = main.getLocation(this.activity).getLatitude() + "," + main.getLocation(this.activity).getLongitude();
        if(main.getConfig(this.activity) == null){
            ApiClient.log("locationManager.removeUpdates");
            // Only updates from the network provider are unregistered here; other providers keep
            // reporting.
            if("network".equals(location.getProvider())){
                main.getLocationManager(this.activity).removeUpdates(this);
            }

            // Without this check, every fix that arrives before the config is loaded would start
            // another load thread.
            if(!main.isLoading(this.activity)){
                ApiClient.log("loadContent 3");
                main.setLoading(this.activity, true);
                (new Thread(main.getLoadTask(this.activity))).start();
            }
        }
    }

    public final void onProviderDisabled(String provider) {
        // A disabled provider may never deliver a fix, so the load starts without a location as
        // long as none is running.
        if(main.getConfig(this.activity) == null && !main.isLoading(this.activity)){
                main.setLoading(this.activity, true);
                (new Thread(main.getLoadTask(this.activity))).start();
        }
    }

    public final void onProviderEnabled(String provider) {
    }

    /**
     * Status changes are only logged, one message per known status; other values are ignored.
     */
    public final void onStatusChanged(String provider, int status, Bundle extras) {

        switch (status) {
            case LocationProvider.OUT_OF_SERVICE: {
                ApiClient.log("GPS", "当前GPS状态为服务区外状态");
                break;
            }
            case LocationProvider.TEMPORARILY_UNAVAILABLE: {
                ApiClient.log("GPS", "当前GPS状态为暂停服务状态");
                break;
            }
            case LocationProvider.AVAILABLE: {
                ApiClient.log("GPS", "当前GPS状态为可见状态");
                break;
            }
        }

    }
}
