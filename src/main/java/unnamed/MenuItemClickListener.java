/*
 * Click handler for a side-menu row; it keeps the adapter, which gives the menu bar and activity,
 * and the row's own action.
 */
package unnamed;

import android.view.View;

/**
 * A side-menu entry from the config: the menu closes and the entry's action runs.
 */
final class MenuItemClickListener implements View.OnClickListener {
    private final MenuItemAdapter adapter;
    private final ActionItem item;

    MenuItemClickListener(MenuItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View v) {
        // The toggle comes before the action, so the menu is already closing when the action's
        // screen opens.
        adapter.menuBar.toggle();
        ActionHandler.handle(adapter.activity, item, null);
    }
}
