/*
 * Click handler for a product row's second button, built on the shared action listener.
 */
package unnamed;

/**
 * Runs the second button's action of a product row in an order's detail.
 */
final class OrderSecondActionClickListener extends OrderActionClickListener {
    OrderSecondActionClickListener(OrderDetailAdapter adapter, OrderItem entry) {
        // Index 1, so the entry needs at least two actions or this throws.
        super(adapter, (ActionItem) entry.actions.get(1));
    }
}
