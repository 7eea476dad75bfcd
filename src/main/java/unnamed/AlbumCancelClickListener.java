/*
 * Closes the album picker without returning pictures: a click finishes the host activity with
 * result code 50000 and an empty intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.view.WeShopAlbumView;

public final class AlbumCancelClickListener implements View.OnClickListener {
    private WeShopAlbumView albumView;

    public AlbumCancelClickListener(WeShopAlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public final void onClick(View v) {
        // The intent carries no extras, so the caller gets code 50000 with no SelectedPics list.
        Intent i = new Intent();
        WeShopAlbumView.getHostActivity(this.albumView).setResult(50000, i);
        WeShopAlbumView.getHostActivity(this.albumView).finish();
    }
}
