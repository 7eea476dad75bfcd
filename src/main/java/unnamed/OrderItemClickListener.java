/*
 * Click handler for a product row that reuses the parent's run-the-action logic with the row's own
 * action.
 */
package unnamed;

/**
 * A tap on a product row of an order's detail runs the product's action.
 */
final class OrderItemClickListener extends OrderActionClickListener {
    OrderItemClickListener(OrderDetailAdapter adapter, OrderItem entry) {
        // This is the row's own action, which is null on the summary row.
        super(adapter, entry.action);
    }
}
