/*
 * Passes a saved instance state bundle to the map view held statically by CListMapView; the
 * constructor argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3551567.view.CListMapView;

public class CListMapStateRestorer {

    public CListMapStateRestorer(CListMapView aV) {
    }

    public void restoreState(final Bundle savedInstanceState) {
        CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
    }
}
