/*
 * Click handler that runs one ActionItem through ActionHandler, given directly or taken from an
 * order row.
 */
package unnamed;

import android.view.View;

/**
 * Runs the first button's action of a product row in an order's detail.
 */
class OrderActionClickListener implements View.OnClickListener {
    private final OrderDetailAdapter adapter;
    private final ActionItem action;

    OrderActionClickListener(OrderDetailAdapter adapter, OrderItem entry) {
        // Takes the first of the entry's actions, so an entry with an empty list throws
        // IndexOutOfBoundsException here.
        this(adapter, (ActionItem) entry.actions.get(0));
    }

    /**
     * The subclasses come in here, each passing the action it picked.
     */
    OrderActionClickListener(OrderDetailAdapter adapter, ActionItem action) {
        this.adapter = adapter;
        this.action = action;
    }

    public final void onClick(View view) {
        // The adapter only provides the activity; the action is fixed when the listener is built.
        ActionHandler.handle(adapter.activity, action, null);
    }
}
