/*
 * A view holder for AlbumPhotoAdapter; its constructor ignores the adapter it is given.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Keeps one album cell's picture and check mark between binds.
 */
final class AlbumPhotoHolder {
    ImageView image;
    ImageView checkMark;

    AlbumPhotoHolder(AlbumPhotoAdapter adapter) {
    }
}
