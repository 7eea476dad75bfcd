/*
 * Caches a region row's title view to avoid repeated lookups.
 */
package unnamed;

import android.widget.TextView;

/**
 * The title of a region row, kept as the row's tag.
 */
final class SelectCityViewHolder {
    TextView title;

    SelectCityViewHolder(SelectCityAdapter adapter, byte unused) {
    }
}
