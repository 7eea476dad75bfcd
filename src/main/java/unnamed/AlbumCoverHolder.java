/*
 * Holds the cover image and title views of one album-cover row so getView can skip the view
 * lookups; the constructor argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3551567.view.WeShopAlbumCoverView;

public final class AlbumCoverHolder {
    ImageView cover;
    TextView title;

    AlbumCoverHolder(WeShopAlbumCoverView coverView) {
    }
}
