/*
 * A non-cancelable Dialog whose only content is a ProgressBar. Callers get it from create and must
 * dismiss it themselves, since Back does not close it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner shown while an action loads its screen.
 */
public final class LoadingDialog extends Dialog {
    private LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }
}
