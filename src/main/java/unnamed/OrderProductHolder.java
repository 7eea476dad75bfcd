/*
 * Plain holder for the eight views of a product row in an order's detail; all of them start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a product row of an order's detail: image, tag, name, spec, price, count and two
 * action buttons.
 */
final class OrderProductHolder {
    ImageView image;
    TextView tag;
    TextView name;
    TextView spec;
    TextView price;
    TextView count;
    TextView firstButton;
    TextView secondButton;

    OrderProductHolder(OrderDetailAdapter adapter) {
    }
}
