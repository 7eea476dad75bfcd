/*
 * On a tap, posts MyLocationToggleTask to the map's content view, so the my-location toggle runs
 * on that view's UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CListGMapView;

public final class MapLocateClickListener implements View.OnClickListener {
    final CListGMapView mapView;

    public MapLocateClickListener(CListGMapView mapView) {
        this.mapView = mapView;
    }

    public final void onClick(View v) {
        mapView.contentView.post(new MyLocationToggleTask(this));
    }
}
