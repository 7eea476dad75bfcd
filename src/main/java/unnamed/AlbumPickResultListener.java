/*
 * Handles the camera result for the album view: on RESULT_OK for request 50001 it shows the
 * progress dialog and posts AlbumImportRunnable to the view's handler, and that runnable does the
 * import and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3551567.view.WeShopAlbumView;

public final class AlbumPickResultListener implements ActivityResultListener {
    final WeShopAlbumView albumView;

    public AlbumPickResultListener(WeShopAlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK && requestCode == 50001) {
            WeShopAlbumView.getProgressDialog(this.albumView).show();
            // Posting defers the import, so the dialog can appear before the work starts.
            WeShopAlbumView.getUiHandler(this.albumView).post(new AlbumImportRunnable(this));
        }
    }
}
