/*
 * A button listener on a CListMapView that hands the locate toggle to MapLocateToggleTask, giving
 * it this listener so the task can reach mapView.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CListMapView;

public final class CListMapLocateClickListener
  implements View.OnClickListener
{
  final CListMapView mapView;

  public CListMapLocateClickListener(CListMapView view)
  {
    mapView = view;
  }

  @Override
  public final void onClick(View view)
  {
    // The toggle is posted so it runs on the UI thread after this click returns.
    CListMapView.getUiHandler(mapView).post(new MapLocateToggleTask(this));
  }
}
