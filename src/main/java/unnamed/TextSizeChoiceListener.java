/*
 * Reached through TextSizeMenuListener's view. The chosen style is committed under txtSize in the
 * htmlshow preferences. Then the dialog closes, CurrentPage resets, and loadContent runs on a new
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The text size picked in the dialog is stored as its style, and the content loads again from
 * page 1.
 */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
    /**
     * which indexes this array directly: 0 is small, 1 medium, 2 large, and any index past 2
     * throws.
     */
    private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
            android.R.style.TextAppearance_Large };
    private final TextSizeMenuListener menuListener;

    TextSizeChoiceListener(TextSizeMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        menuListener.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", SIZES[which]).commit();
        menuListener.view.dialog.dismiss();
        menuListener.view.CurrentPage = 1;
        new Thread(menuListener.view.loadContent).start();
    }
}
