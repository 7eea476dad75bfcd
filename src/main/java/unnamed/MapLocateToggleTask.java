/*
 * Toggles location tracking for the map view of the given locate-click listener. Turning it on
 * starts the location client if needed, applies the location option, requests a fix and enables
 * the compass. Turning it off stops the client and disables the compass.
 */
package unnamed;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListMapView;

final class MapLocateToggleTask
  implements Runnable
{
  private CListMapLocateClickListener listener;

  MapLocateToggleTask(CListMapLocateClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public final void run()
  {
    // The flag is flipped first, so the check below sees the new state.
    CListMapView.setLocating(listener.mapView, !CListMapView.isLocating(listener.mapView));
    if (CListMapView.isLocating(listener.mapView))
    {
      if (!CListMapView.getLocationClient(listener.mapView).isStarted())
        CListMapView.getLocationClient(listener.mapView).start();
      CListMapView.applyLocationOption(listener.mapView);
      CListMapView.getLocationClient(listener.mapView).requestLocation();
      CListMapView.getLocationOverlay(listener.mapView).enableCompass();
      // The locate button's background shows which state is active.
      CListMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.map_locate_hi);
    }
    else
    {
      if (CListMapView.getLocationClient(listener.mapView).isStarted())
        CListMapView.getLocationClient(listener.mapView).stop();
      CListMapView.getLocationOverlay(listener.mapView).disableCompass();
      CListMapView.getLocateButton(listener.mapView).setBackgroundResource(R.drawable.map_locate);
    }
  }
}
