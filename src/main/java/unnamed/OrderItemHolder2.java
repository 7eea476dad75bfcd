package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a product row of an order's detail: image, tag, name, spec, price, count and two
 * action buttons.
 */
final class OrderItemHolder2 {
    ImageView a;
    TextView b;
    TextView c;
    TextView d;
    TextView e;
    TextView f;
    TextView g;
    TextView h;

    OrderItemHolder2(OrderDetailAdapter adapter) {
    }
}
