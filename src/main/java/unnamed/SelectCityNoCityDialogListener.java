/*
 * Dismisses the dialog on its button; nothing else changes, and the load task is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the picker's "no next level" dialog; the level stays open for another pick.
 */
final class SelectCityNoCityDialogListener implements DialogInterface.OnClickListener {
    SelectCityNoCityDialogListener(SelectCityLoadTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
