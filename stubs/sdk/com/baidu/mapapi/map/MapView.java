package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map view, a renderer that can't be had: it draws no map, but
 * keeps its overlays, centre and zoom, and the views placed on it, and saves and restores them.
 */
public class MapView extends FrameLayout {
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    GeoPoint center;
    int zoom = 12;
    private boolean resumed = true;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    /**
     * Ignored, so no zoom buttons are shown, unlike the SDK's view.
     */
    public void setBuiltInZoomControls(boolean on) {
    }

    /**
     * Does nothing, as nothing is drawn; the SDK's view redraws the map and its overlays here.
     */
    public void refresh() {
    }

    public void onPause() {
        resumed = false;
    }

    public void onResume() {
        resumed = true;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onSaveInstanceState(Bundle state) {
        state.putInt("map_zoom", zoom);
        if (center != null) {
            state.putIntArray("map_center", new int[] { center.getLatitudeE6(), center.getLongitudeE6() });
        }
    }

    public void onRestoreInstanceState(Bundle state) {
        zoom = state.getInt("map_zoom", zoom);
        int[] point = state.getIntArray("map_center");
        center = point == null ? center : new GeoPoint(point[0], point[1]);
    }

    /** Places a view at a point of the map. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public GeoPoint point;
        public int alignment;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height);
            this.point = point;
            this.alignment = alignment;
        }
    }
}
