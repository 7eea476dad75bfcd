/*
 * Switches the map's my-location mode on or off and keeps the map layer, the locate button's
 * image, the compass and the view's stored flag in step. Turning it on also does one of two
 * things. It opens the system location settings when location services are off. If they are on and
 * a connected location client has a last known fix, it moves the camera to that fix.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MyLocationToggleTask implements Runnable {
    private MapLocateClickListener listener;
    
    MyLocationToggleTask(MapLocateClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        // The view's stored flag, not the map, decides which way the toggle goes.
        if (CListGMapView.isMyLocationOn(listener.mapView)) {
            CListGMapView.getGoogleMap(listener.mapView).setMyLocationEnabled(false);
            CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.map_locate);
            
            CListGMapView.getGoogleMap(listener.mapView).getUiSettings().setCompassEnabled(false);
            
            CListGMapView.setMyLocationOn(listener.mapView, false);
        } else {
            CListGMapView.getGoogleMap(listener.mapView).setMyLocationEnabled(true);
            CListGMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.map_locate_hi);
            
            CListGMapView.getGoogleMap(listener.mapView).getUiSettings().setCompassEnabled(true);
            
            // The flag turns on even when services are off and the settings screen opens instead.
            CListGMapView.setMyLocationOn(listener.mapView, true);
            
            if (!CListGMapView.isLocationServiceEnabled(listener.mapView)) {
                // Location services are off: let the user turn them on
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    
                listener.mapView.startActivity(intent);
            } else {
                // All three checks guard the camera move. With no client, no connection or no fix
                // yet, the camera stays where it is.
                if (CListGMapView.getLocationClient(listener.mapView) != null &&
                        CListGMapView.getLocationClient(listener.mapView).isConnected() &&
                        CListGMapView.getLocationClient(listener.mapView).getLastLocation() != null) {
                    // The camera animates to the fix at a fixed zoom level of 14.
                    CListGMapView.getGoogleMap(listener.mapView).animateCamera(
                            CameraUpdateFactory.newLatLngZoom(new LatLng(
                                    CListGMapView.getLocationClient(listener.mapView).getLastLocation().getLatitude(), 
                                    CListGMapView.getLocationClient(listener.mapView).getLastLocation().getLongitude()),
                                    14f));
                }
            }
        }
    }
}
