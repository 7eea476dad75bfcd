/*
 * Plain holder for the five text views of an order's summary row; all of them start null.
 */
package unnamed;

import android.widget.TextView;

/**
 * The five texts of an order's summary row.
 */
final class OrderSummaryHolder {
    TextView orderText;
    TextView statusText;
    TextView addressText;
    TextView amountText;
    TextView paidText;

    OrderSummaryHolder(OrderDetailAdapter adapter) {
    }
}
