/*
 * A dialog button that waits 5000 ms on the main handler, then runs LoadRetryClickListener's retry
 * for the same owner, passing along this dialog and button index.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.main;

/**
 * Retries the load by itself a few seconds later; a new failure asks again.
 */
final class AutoRenewClickListener implements DialogInterface.OnClickListener {
    private final LoadErrorDialogRunnable owner;

    AutoRenewClickListener(LoadErrorDialogRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        main.getHandler().postDelayed(() -> new LoadRetryClickListener(owner).onClick(dialog, which), 5000);
    }
}
