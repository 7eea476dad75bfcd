/*
 * Receives location fixes for the map view. Each fix is copied into the view's location data and
 * pushed to the location overlay, then the map animates to it.
 */
package unnamed;

import cn.zhui.client3551567.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener
  implements BDLocationListener
{
  private CListMapView mapView;

  public MapLocationListener(CListMapView view)
  {
    mapView = view;
  }

  @Override
  public final void onReceiveLocation(BDLocation location)
  {
    // A null fix is ignored, leaving the overlay at its last position.
    if (location != null)
    {
      CListMapView.getLocationData(mapView).latitude = location.getLatitude();
      CListMapView.getLocationData(mapView).longitude = location.getLongitude();
      CListMapView.getLocationData(mapView).accuracy = location.getRadius();
      // The bearing comes from getDerect, the library's name for the direction value.
      CListMapView.getLocationData(mapView).direction = location.getDerect();
      CListMapView.getLocationOverlay(mapView).setData(CListMapView.getLocationData(mapView));
      CListMapView.getMapView().refresh();
      // Degrees are scaled to integer microdegrees, so latitude 31.2 becomes 31200000. A message
      // with what 1 from the view's UI handler is passed along with the animation.
      CListMapView.getMapController(mapView).animateTo(new GeoPoint((int)(CListMapView.getLocationData(mapView).latitude * 1000000.0D), (int)(CListMapView.getLocationData(mapView).longitude * 1000000.0D)), CListMapView.getUiHandler(mapView).obtainMessage(1));
    }
  }

  /**
   * POI results are not used.
   */
  @Override
  public final void onReceivePoi(BDLocation location)
  {
  }
}
