/*
 * Records in the adapter's focusedPosition which cart row's quantity field was touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on a quantity field: that row keeps the focus when the list binds it again. */
final class QuantityTouchListener implements View.OnTouchListener {
    private final OrderCartAdapter adapter;
    private final int position;

    QuantityTouchListener(OrderCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public boolean onTouch(View view, MotionEvent event) {
        adapter.focusedPosition = position;
        // Returning false lets the field still handle the touch, so that it gains focus and the
        // cursor.
        return false;
    }
}
