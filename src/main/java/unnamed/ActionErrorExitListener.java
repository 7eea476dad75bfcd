/*
 * A dialog click listener that keeps the ActionErrorDialogRunnable which built it. On any button
 * it follows owner.owner.view to the ActionView and finishes that view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.ActionView;

final class ActionErrorExitListener implements DialogInterface.OnClickListener {
    ActionErrorExitListener(ActionErrorDialogRunnable runnable) {
        owner = runnable;
    }

    private ActionErrorDialogRunnable owner;

    /**
     * Cancelling after a failed request finishes the whole activity, not just the dialog.
     */
    public final void onClick(DialogInterface dialog, int id) {
        ActionView.getActivity(owner.owner.view).finish();
    }
}
