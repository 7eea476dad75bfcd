/*
 * Caches a filter row's title and icon; the adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a filter row of ListItemAdapter.
 */
final class ViewHolder {
    TextView title;
    ImageView icon;

    ViewHolder(ListItemAdapter adapter) {
    }
}
