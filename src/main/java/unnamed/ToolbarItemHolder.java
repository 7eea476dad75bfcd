/*
 * Caches the two views of a toolbar cell; the adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one cell of the image viewer's toolbar.
 */
final class ToolbarItemHolder {
    ImageView icon;
    TextView label;

    ToolbarItemHolder(ImageListAdapter adapter) {
    }
}
