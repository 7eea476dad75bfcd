/*
 * Pauses the map view held statically by CListMapView; the constructor argument is ignored.
 */
package unnamed;

import cn.zhui.client3551567.view.CListMapView;

public class CListMapPauser {

	public CListMapPauser(CListMapView aV) {
	}

	public void pause() {
		CListMapView.getMapView().onPause();
	}
}
