/*
 * On destroy, stops the map's location client if one exists, then destroys the shared map view.
 */
package unnamed;

import cn.zhui.client3551567.view.CListMapView;

public final class MapDestroyCallback
  implements DestroyListener
{
  private CListMapView mapView;

  public MapDestroyCallback(CListMapView view)
  {
    mapView = view;
  }

  @Override
  public final void onDestroy()
  {
    if (CListMapView.getLocationClient(mapView) != null)
      CListMapView.getLocationClient(mapView).stop();
    CListMapView.getMapView().destroy();
  }
}
