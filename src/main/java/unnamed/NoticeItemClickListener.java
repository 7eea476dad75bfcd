/*
 * Click handler for a home-menu cell; it keeps an ItemAdapter for the activity and the cell's
 * action.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a home-menu cell runs the cell's action.
 */
final class NoticeItemClickListener implements View.OnClickListener {
    private final ItemAdapter adapter;
    private final ActionItem item;

    NoticeItemClickListener(ItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v) {
        // Nothing is toggled first, unlike the side-menu listeners; null goes as the third
        // argument.
        ActionHandler.handle(adapter.activity, item, null);
    }
}
