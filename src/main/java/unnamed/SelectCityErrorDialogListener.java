/*
 * Dismisses the clicked dialog; the task passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog of a refused region load.
 */
final class SelectCityErrorDialogListener implements DialogInterface.OnClickListener {
    SelectCityErrorDialogListener(SelectCityLoadTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
