package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google's map view, a renderer that can't be had: it shows nothing and holds its map. */
public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    /**
     * Never null here; Google's view can give null, as when Play services are missing.
     */
    public GoogleMap getMap() {
        return map;
    }
}
