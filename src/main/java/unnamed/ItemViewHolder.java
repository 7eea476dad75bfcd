/*
 * Holder for the icon, title and notice views of one home-menu cell. The adapter fills the fields,
 * and the constructor argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one home-menu cell.
 */
final class ItemViewHolder {
    ImageView icon;
    TextView title;
    TextView notice;

    ItemViewHolder(ItemAdapter adapter) {
    }
}
