/*
 * Lays out a map that fills the frame, with a locate button at the bottom-right corner. The
 * constructor takes the map from the MapView, creates a location client and starts connecting it
 * at once. The button's click listener works through the static accessors: it reads and flips
 * myLocationOn and uses the map and the client. isLocationServiceEnabled reports whether the GPS
 * or network provider is on, and startActivity forwards intents through the view's context.
 */
package cn.zhui.client3551567.view;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Button;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.MapLocateClickListener;

/**
 * The Google map of a server list: the locate button shows the device's location and compass, and
 * moves to the last fix, or opens the location settings when location is off.
 */
public class CListGMapView extends FrameLayout {
    /** The map, which runs the locate button's toggle. */
    public final View contentView;
    private final GoogleMap googleMap;
    private final LocationClient locationClient;
    private final Button locateButton;
    /**
     * Starts false and changes only through setMyLocationOn.
     */
    private boolean myLocationOn;

    public CListGMapView(BaseActivity activity) {
        super(activity);
        MapView map = new MapView(activity);
        contentView = map;
        addView(map);
        googleMap = map.getMap();
        locationClient = new LocationClient(activity);
        // connect is asynchronous, so a location may not be ready straight after construction.
        locationClient.connect();
        locateButton = new Button(activity);
        locateButton.setText(R.string.map_locate);
        locateButton.setBackgroundResource(R.drawable.map_locate);
        locateButton.setOnClickListener(new MapLocateClickListener(this));
        // Added after the map, so it is drawn on top. The gravity pins it to the bottom-right
        // corner.
        addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
    }

    public void startActivity(Intent intent) {
        // The view's context is the activity passed to the constructor, so the intent is started
        // from that activity.
        getContext().startActivity(intent);
    }

    public static GoogleMap getGoogleMap(CListGMapView view) {
        return view.googleMap;
    }

    public static LocationClient getLocationClient(CListGMapView view) {
        return view.locationClient;
    }

    public static View getLocateButton(CListGMapView view) {
        return view.locateButton;
    }

    public static boolean isMyLocationOn(CListGMapView view) {
        return view.myLocationOn;
    }

    public static void setMyLocationOn(CListGMapView view, boolean on) {
        view.myLocationOn = on;
    }

    /** Whether the device's GPS or network location is on. */
    public static boolean isLocationServiceEnabled(CListGMapView view) {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough. For example, network on with GPS off gives true.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
