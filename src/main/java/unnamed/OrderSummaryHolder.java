package unnamed;

import android.widget.TextView;

/**
 * The five texts of an order's summary row.
 */
final class OrderSummaryHolder {
    TextView a;
    TextView b;
    TextView c;
    TextView d;
    TextView e;

    OrderSummaryHolder(OrderDetailAdapter adapter) {
    }
}
