/*
 * Forwards the resume action to the shared map view; the CListMapView argument is not kept.
 */
package unnamed;

import cn.zhui.client3551567.view.CListMapView;

public final class MapResumeCallback
  implements ActionCallback
{
  public MapResumeCallback(CListMapView view)
  {
  }

  @Override
  public final void onAction()
  {
    CListMapView.getMapView().onResume();
  }
}
