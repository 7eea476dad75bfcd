/*
 * Finishes the album picker with the chosen pictures: a click puts the album view's
 * selected-picture list into the result intent under SelectedPics and ends the host activity with
 * code 50000.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.view.WeShopAlbumView;

public final class AlbumConfirmClickListener implements View.OnClickListener {
    private WeShopAlbumView albumView;

    public AlbumConfirmClickListener(WeShopAlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent();
        i.putParcelableArrayListExtra("SelectedPics", WeShopAlbumView.getSelectedPics(albumView));
        // The cancel listener uses the same code 50000, so only the SelectedPics extra tells the
        // two outcomes apart.
        WeShopAlbumView.getHostActivity(this.albumView).setResult(50000, i);
        WeShopAlbumView.getHostActivity(this.albumView).finish();
    }
}
