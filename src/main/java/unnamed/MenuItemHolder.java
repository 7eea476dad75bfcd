/*
 * Plain holder for the two views of a side-menu row; both fields start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one side-menu entry.
 */
final class MenuItemHolder {
    ImageView icon;
    TextView title;

    MenuItemHolder(MenuItemAdapter adapter) {
    }
}
