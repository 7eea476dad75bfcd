/*
 * Passes the given bundle to the shared map view so the map can write its instance state into it.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3551567.view.CListMapView;

public final class MapSaveStateCallback
  implements SaveStateListener
{
  public MapSaveStateCallback(CListMapView view)
  {
  }

  @Override
  public final void onSaveState(Bundle bundle)
  {
    CListMapView.getMapView().onSaveInstanceState(bundle);
  }
}
