/*
 * Plain holder of an image strip row's two views. The adapter fills the fields, and the
 * constructor arguments are not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an image strip row, kept in the row's tag for reuse.
 */
final class ImageViewHolder {
    ImageView image;
    TextView title;

    ImageViewHolder(DetailImageAdapter adapter, byte unused) {
    }
}
