/*
 * Opens one album from the cover list: it clears the activity's content layout and puts in its
 * place a new full-size album view, bound to the clicked AlbumGroup and to the cover view's
 * selected-picture list.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3551567.view.WeShopAlbumCoverView;
import cn.zhui.client3551567.view.WeShopAlbumView;

final class AlbumCoverClickListener implements View.OnClickListener {
    private AlbumCoverAdapter adapter;
    private int position;

    AlbumCoverClickListener(AlbumCoverAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.activity.contentLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        WeShopAlbumView albumView = new WeShopAlbumView( this.adapter.activity);
        albumView.setLayoutParams(params);
        // The cover view's selected-picture list is handed over as is, so the album view works on
        // the same selection.
        albumView.bind(this.adapter.activity, (AlbumGroup)this.adapter.albums.get(this.position), WeShopAlbumCoverView.getSelectedPics(this.adapter.coverView));
        this.adapter.activity.contentLayout.addView(albumView);
    }
}
