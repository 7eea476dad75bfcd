package com.google.android.gms.maps.model;

/** Stand-in for Google's camera position: where the map looks and at what zoom. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
