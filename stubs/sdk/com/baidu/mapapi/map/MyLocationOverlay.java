package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's layer that shows the device's fix and compass. */
public class MyLocationOverlay extends Overlay {
    private LocationData data;
    private boolean compass;

    public MyLocationOverlay(MapView map) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public LocationData getMyLocation() {
        return data;
    }

    public boolean enableCompass() {
        compass = true;
        return true;
    }

    public void disableCompass() {
        compass = false;
    }

    public boolean isCompassEnable() {
        return compass;
    }
}
