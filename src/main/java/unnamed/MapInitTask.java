/*
 * Configures the shared map once a response is loaded. It sets zoom, click handling and zoom
 * controls, adds a marker overlay built from the response's shops, and adds a popup view that
 * stays hidden until a marker is tapped.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Sets up the map, centred on the first shop that has coordinates; 31.5 becomes 31500000
 * microdegrees. Without such a shop the map keeps its centre.
 */
public final class MapInitTask
  implements Runnable
{
  private CListMapView mapView;

  public MapInitTask(CListMapView view)
  {
    mapView = view;
  }

  @Override
  public final void run()
  {
    GeoPoint point = null;
    for (int i = 0; point == null && i < CListMapView.getResponse(mapView).shops.size(); i++)
    {
      // A shop is skipped only when its latitude or longitude is the empty string; every shop is
      // expected to have a detail with a map item.
      MapItem item = ((ShopItem)CListMapView.getResponse(mapView).shops.get(i)).detail.mapItem;
      if (!item.latitude.equals("") && !item.longitude.equals(""))
        point = new GeoPoint((int)(Double.parseDouble(item.latitude) * 1000000.0D), (int)(Double.parseDouble(item.longitude) * 1000000.0D));
    }
    CListMapView.getMapController(mapView).setZoom(14);
    if (point != null)
      CListMapView.getMapController(mapView).setCenter(point);
    CListMapView.getMapController(mapView).enableClick(true);
    CListMapView.getMapView().setBuiltInZoomControls(true);
    Drawable marker = mapView.getResources().getDrawable(R.drawable.map_marker);
    // The marker gets its intrinsic size as bounds, anchored at the top-left corner.
    marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
    // Constructing the overlay fills the view's overlay item list, so addItem below receives only
    // shops with coordinates.
    CListMapView.setItemOverlay(mapView, new MapItemOverlay(mapView, marker, CListMapView.getResponse(mapView).shops, CListMapView.getMapView()));
    CListMapView.getMapView().getOverlays().add(CListMapView.getItemOverlay(mapView));
    CListMapView.getItemOverlay(mapView).addItem(CListMapView.getOverlayItems(mapView));
    CListMapView.getMapView().refresh();
    // The popup is inflated once and kept on the map; later taps only move it and change its
    // visibility.
    CListMapView.setPopupView(CListMapView.getActivity(mapView).getLayoutInflater().inflate(R.layout.map_popup, null));
    CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 0));
    CListMapView.getPopupView().setVisibility(View.GONE);
  }
}
