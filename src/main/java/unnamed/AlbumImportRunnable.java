/*
 * Imports a freshly captured photo into the album screen. It is posted to the UI handler after the
 * camera returns and reads the capture file, then decodes it with a sample size chosen by its byte
 * length. The bitmap is inserted into the media store, and the resulting media id goes to the
 * front of the shared selected-picture list. It then refreshes the count text, the
 * selected-picture adapter and the album grid, and dismisses the progress dialog that
 * AlbumPickResultListener showed.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.zhui.client3551567.view.WeShopAlbumView;

import java.io.File;

final class AlbumImportRunnable implements Runnable {
    private AlbumPickResultListener pickResultListener;
    
    AlbumImportRunnable(AlbumPickResultListener listener) {
        this.pickResultListener = listener;
    }

    @Override
    public final void run() {
        Uri uri = null;
        try {
            // If getCapturePath fails, a toast is shown, the progress dialog closes and uri stays null.
            uri = Uri.fromFile(new File(WeShopAlbumView.getCapturePath(pickResultListener.albumView)));
        } catch(Exception e) {
            Toast.makeText(WeShopAlbumView.getHostActivity(this.pickResultListener.albumView), e.getMessage(), Toast.LENGTH_LONG).show();
            WeShopAlbumView.getProgressDialog(this.pickResultListener.albumView).dismiss();
            e.printStackTrace();
        }

        if(uri != null) {
            try {
                ContentResolver resolver = WeShopAlbumView.getHostActivity(this.pickResultListener.albumView).getContentResolver();
                // The whole file is read into memory before decoding, so the sample size below can
                // be picked from its length.
                byte[] data = WeShopAlbumView.readBytes(this.pickResultListener.albumView, resolver.openInputStream(Uri.parse(uri.toString())), 3500000);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Larger input is decoded with a coarser sample size: over 8 MiB (8 × 1024 × 1024
                // bytes) uses 3, under 4 MiB 1, between them 2.
                if(data.length > 8388608) {
                    options.inSampleSize = 3;
                } else if(data.length < 4194304) {
                    options.inSampleSize = 1;
                } else if(data.length < 8388608) {
                    options.inSampleSize = 2;
                }

                // Example: a 5,000,000-byte file takes sample size 2, so it decodes at half width
                // and half height; a length of exactly 8388608 matches no branch and keeps the
                // default options value.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // store the picture in the gallery and use its media id
                Uri url = Uri.parse(MediaStore.Images.Media.insertImage(WeShopAlbumView.getHostActivity(pickResultListener.albumView).getContentResolver(), bitmap, "", ""));
                // The gallery insert gives the picture's content uri, which the media scanner is told of.
                WeShopAlbumView.getHostActivity(this.pickResultListener.albumView).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, url));
                // The id is kept as a string so it compares with the ids AlbumPhotoClickListener
                // stores for grid picks.
                String picId = "" + ContentUris.parseId(url);
                // The bitmap is recycled once it has been inserted; only its id is kept.
                bitmap.recycle();
                PublishPic photo = new PublishPic();
                photo.id = picId;
                photo.type = 1;
                photo.status = 0;
                // New picks go to index 0, the same as grid picks; the shown count is the list
                // size minus one, so a list of 4 reads 3/9.
                WeShopAlbumView.getSelectedPics(this.pickResultListener.albumView).add(0, photo);
                WeShopAlbumView.setSelectedCount(this.pickResultListener.albumView, WeShopAlbumView.getSelectedPics(this.pickResultListener.albumView).size() - 1);
                WeShopAlbumView.getCountText(this.pickResultListener.albumView).setText(WeShopAlbumView.getSelectedPics(this.pickResultListener.albumView).size() - 1 + "/9");
                WeShopAlbumView.getSelectedAdapter(this.pickResultListener.albumView).notifyDataSetChanged();
                // The album group is fetched again by the view's album key and then redrawn with
                // the current selection, so the grid reflects the media store after the insert.
                WeShopAlbumView.setAlbumGroup(this.pickResultListener.albumView, WeShopAlbumView.findAlbumGroup(this.pickResultListener.albumView, WeShopAlbumView.getAlbumKey(this.pickResultListener.albumView)));
                WeShopAlbumView.refreshAlbum(this.pickResultListener.albumView, WeShopAlbumView.getAlbumGroup(this.pickResultListener.albumView), WeShopAlbumView.getSelectedPics(this.pickResultListener.albumView));
                WeShopAlbumView.getProgressDialog(this.pickResultListener.albumView).dismiss();
            } catch(Exception e) {
                // Errors show as a toast with the exception message, and the progress dialog closes.
                Toast.makeText(WeShopAlbumView.getHostActivity(this.pickResultListener.albumView), e.getMessage(), Toast.LENGTH_LONG).show();
                WeShopAlbumView.getProgressDialog(this.pickResultListener.albumView).dismiss();
            }
        }
    }
}
