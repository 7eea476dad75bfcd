/*
 * Places list shops on a map that has a location overlay and a locate button, and routes the host
 * activity's lifecycle calls to that map. The constructor registers the activity's resume, pause,
 * save, restore and destroy callbacks, then loads page 1 on a new thread. load stores the reply in
 * response and, on success, posts MapInitTask to the main-looper handler; otherwise it posts a
 * message. The task, overlay and location listener then work through the static accessors, sharing
 * the overlay items, tapped index, locating flag and location data.
 */
package cn.zhui.client3551567.view;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Button;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CListMapPauser;
import unnamed.CListMapStateRestorer;
import unnamed.CListResult;
import unnamed.MapDestroyCallback;
import unnamed.MapInitTask;
import unnamed.MapItemOverlay;
import unnamed.CListMapLocateClickListener;
import unnamed.MapLocationListener;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;

import java.util.ArrayList;

/**
 * The shops of a server list as markers on the Baidu map: a tap on a marker shows the shop's name,
 * a second tap runs its action; the locate button follows the device. The host's pause, resume,
 * saved state and destroy reach the map.
 */
public class CListMapView extends FrameLayout {
    /**
     * Static, so it holds the map of the most recently built CListMapView, and getMapView needs no
     * instance.
     */
    private static MapView mapView;
    /**
     * Static like mapView, so it is shared by all instances. It is set through setPopupView.
     */
    private static View popupView;
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ArrayList overlayItems = new ArrayList();
    private final LocationData locationData = new LocationData();
    private final MapController mapController;
    private final MyLocationOverlay locationOverlay;
    private final LocationClient locationClient;
    private final Button locateButton;
    private CListResult response;
    private MapItemOverlay itemOverlay;
    /**
     * -1 means no marker has been tapped yet.
     */
    private int tappedIndex = -1;
    private boolean locating;

    public CListMapView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        actionItem = item;
        mapView = new MapView(activity);
        addView(mapView);
        mapController = mapView.getController();
        locationOverlay = new MyLocationOverlay(mapView);
        mapView.getOverlays().add(locationOverlay);
        locationClient = new LocationClient(activity);
        // The listener is registered here, but the client is not started in this class.
        locationClient.registerLocationListener(new MapLocationListener(this));
        locateButton = new Button(activity);
        locateButton.setText(R.string.map_locate);
        locateButton.setBackgroundResource(R.drawable.map_locate);
        locateButton.setOnClickListener(new CListMapLocateClickListener(this));
        addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
        // Each assignment replaces whatever the activity held, so these lifecycle events reach
        // only this view's map.
        activity.actionCallback = new MapResumeCallback(this);
        activity.mapPauser = new CListMapPauser(this);
        activity.saveStateListener = new MapSaveStateCallback(this);
        activity.stateRestorer = new CListMapStateRestorer(this);
        activity.destroyListener = new MapDestroyCallback(this);
        new Thread(this::load).start();
    }

    /** Loads the list's shops; the map is set up with them, or the refusal shows. */
    private void load() {
        try {
            // Always page 1, so the markers come from a single request and no further page is
            // fetched here.
            CListResult result = ApiClient.loadList(activity, actionItem.actionId, "", 1, 0, actionItem.sourceId);
            // Stored before posting, so MapInitTask can read it through getResponse on the UI
            // thread.
            response = result;
            uiHandler.post(result.status.success ? new MapInitTask(this) : () -> ActionHandler.showMessage(activity, result.status.message, result.status));
        } catch (Exception e) {
            // A thrown exception, such as no network, shows its message with no status, and
            // response stays as it was.
            uiHandler.post(() -> ActionHandler.showMessage(activity, e.getMessage(), null));
        }
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View view) {
        popupView = view;
    }

    public static BaseActivity getActivity(CListMapView view) {
        return view.activity;
    }

    public static CListResult getResponse(CListMapView view) {
        return view.response;
    }

    public static MapController getMapController(CListMapView view) {
        return view.mapController;
    }

    public static MapItemOverlay getItemOverlay(CListMapView view) {
        return view.itemOverlay;
    }

    public static void setItemOverlay(CListMapView view, MapItemOverlay overlay) {
        view.itemOverlay = overlay;
    }

    public static ArrayList getOverlayItems(CListMapView view) {
        return view.overlayItems;
    }

    public static int getTappedIndex(CListMapView view) {
        return view.tappedIndex;
    }

    public static void setTappedIndex(CListMapView view, int index) {
        view.tappedIndex = index;
    }

    public static LocationClient getLocationClient(CListMapView view) {
        return view.locationClient;
    }

    public static LocationData getLocationData(CListMapView view) {
        return view.locationData;
    }

    public static MyLocationOverlay getLocationOverlay(CListMapView view) {
        return view.locationOverlay;
    }

    public static View getLocateButton(CListMapView view) {
        return view.locateButton;
    }

    public static boolean isLocating(CListMapView view) {
        return view.locating;
    }

    public static void setLocating(CListMapView view, boolean locating) {
        view.locating = locating;
    }

    /** A fix is asked for every 5 s while locating. */
    public static void applyLocationOption(CListMapView view) {
        // A fresh option is built each time. Only the scan span is set, and the other fields keep
        // LocationClientOption's defaults.
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(5000);
        view.locationClient.setLocOption(option);
    }

    public static Handler getUiHandler(CListMapView view) {
        return view.uiHandler;
    }
}
