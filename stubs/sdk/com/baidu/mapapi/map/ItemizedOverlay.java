package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu map SDK's layer of markers: a tap on a marker's point taps that marker. */
public class ItemizedOverlay extends Overlay {
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();

    /**
     * The marker and map are ignored and nothing is drawn, unlike the SDK's layer.
     */
    public ItemizedOverlay(Drawable marker, MapView map) {
    }

    public void addItem(List<OverlayItem> added) {
        items.addAll(added);
    }

    public OverlayItem getItem(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView map) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPoint().equals(point)) {
                return onTap(i);
            }
        }
        return false;
    }
}
