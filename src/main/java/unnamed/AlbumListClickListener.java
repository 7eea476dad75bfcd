/*
 * Swaps the host activity's content from an album's picture grid to a new album cover view, and
 * sets the album list title.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAlbumCoverView;
import cn.zhui.client3551567.view.WeShopAlbumView;

/**
 * Goes from an album grid back to the album cover list. It keeps the same selected list and resets
 * the title.
 */
public final class AlbumListClickListener implements View.OnClickListener {
    private WeShopAlbumView albumView;

    public AlbumListClickListener(WeShopAlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public final void onClick(View v) {
        // Cleared first so that only the cover list remains in contentLayout.
        WeShopAlbumView.getHostActivity(albumView).contentLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A fresh cover view is built on every click, sized to fill the content area.
        WeShopAlbumCoverView coverView = new WeShopAlbumCoverView(WeShopAlbumView.getHostActivity(this.albumView));
        coverView.setLayoutParams(params);
        // bind gets the host activity and the same selected-pictures object that the album view
        // holds.
        coverView.bind(WeShopAlbumView.getHostActivity(albumView), WeShopAlbumView.getSelectedPics(this.albumView));
        WeShopAlbumView.getHostActivity(this.albumView).contentLayout.addView(coverView);
        // The title text is read from the album_list_title string resource through the host
        // activity.
        WeShopAlbumView.getHostActivity(this.albumView).showTitle(WeShopAlbumView.getHostActivity(this.albumView).getString(R.string.album_list_title), null);
    }
}
