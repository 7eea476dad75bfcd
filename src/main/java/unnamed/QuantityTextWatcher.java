/*
 * Watches a cart row's quantity field and writes valid values into its CartEntry, then asks the
 * adapter's owner to recompute the totals.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** A quantity typed for a product: its count changes, and with it the group's and the order's totals. */
final class QuantityTextWatcher implements TextWatcher {
    private final OrderCartAdapter adapter;
    private final CartEntry entry;

    QuantityTextWatcher(OrderCartAdapter adapter, CartEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /** A field left empty or not a number changes nothing until a number is typed. */
    public void afterTextChanged(Editable text) {
        // Allowing up to six digits keeps the value within int range: 999999 passes, 1234567 is
        // ignored, and 0 is accepted. An unchanged value skips the recompute.
        if (text.toString().matches("\\d{1,6}") && Integer.parseInt(text.toString()) != entry.count) {
            entry.count = Integer.parseInt(text.toString());
            adapter.owner.updateTotals();
        }
    }
}
