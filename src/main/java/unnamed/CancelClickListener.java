/*
 * A dialog button that only dismisses. Both constructors accept a pay task but keep nothing, so
 * either pay flow can use it.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the dialog of a missing UnionPay plugin. */
final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(PayAsyncTask task) {
    }

    CancelClickListener(PayTask task) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
