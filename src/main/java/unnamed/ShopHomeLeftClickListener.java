/*
 * Built per cell with its adapter and item. A tap sends item.action to ActionHandler, using the
 * adapter's activity as context and null as the third argument.
 */
package unnamed;

import android.view.View;

/**
 * Runs the action of the item in a row's left cell.
 */
class ShopHomeLeftClickListener implements View.OnClickListener {
    private final ShopHomeAdapter adapter;
    private final PersonalCenterItem item;

    ShopHomeLeftClickListener(ShopHomeAdapter adapter, PersonalCenterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {
        ActionHandler.handle(adapter.activity, item.action, null);
    }
}
