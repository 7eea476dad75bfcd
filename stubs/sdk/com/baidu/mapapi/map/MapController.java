package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Stand-in for the Baidu map SDK's controller: it moves and zooms its map view. */
public class MapController {
    private final MapView map;

    MapController(MapView map) {
        this.map = map;
    }

    public void setZoom(int zoom) {
        map.zoom = zoom;
    }

    public void setCenter(GeoPoint point) {
        map.center = point;
    }

    /**
     * Ignored; the SDK's controller turns map taps on or off.
     */
    public void enableClick(boolean on) {
    }

    /** Moves there at once; the message, if any, is sent when the move is done. */
    public void animateTo(GeoPoint point, Message done) {
        map.center = point;
        if (done != null) {
            done.sendToTarget();
        }
    }
}
