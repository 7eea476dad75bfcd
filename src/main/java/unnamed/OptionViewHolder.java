/*
 * Plain holder for an options row's label and icon; both fields start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of an options row.
 */
final class OptionViewHolder {
    TextView label;
    ImageView icon;

    OptionViewHolder(OptionAdapter adapter) {
    }
}
