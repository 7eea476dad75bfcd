/*
 * Runs a person row's action through ActionHandler in the adapter's activity when the row is
 * tapped.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a person row runs the row's action; a row without one does nothing.
 */
final class PersonItemClickListener implements View.OnClickListener {
    private PersonDetailAdapter adapter;
    private PersonItem item;

    PersonItemClickListener(PersonDetailAdapter adapter, PersonItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The action is read from the bound item at tap time.
        if (item.action != null) {
            ActionHandler.handle(adapter.activity, item.action, null);
        }
    }
}
