package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google's map, a renderer that can't be had: it draws nothing, but keeps its camera,
 * its my-location layer and its controls.
 */
public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private boolean myLocation;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocation = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocation;
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once; Google's map animates, reaching the target only later.
        camera = update.position;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }
}
