/*
 * Handles a pick in a dialog whose options start with the page's actions, then an optional retry
 * entry, and end with an entry that closes the activity. The index picked decides which one runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3551567.view.ActionView;

public final class ActionDialogClickListener implements android.content.DialogInterface.OnClickListener {
    private ActionView actionView;
    private LoadResult page;
    private CharSequence[] options;

    public ActionDialogClickListener(ActionView actionView, LoadResult page, CharSequence[] options) {
        this.actionView = actionView;
        this.page = page;
        this.options = options;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // An index below the action count runs the action at that index through ActionHandler.
        if (which < page.actions.size()) {
            ActionHandler.handle(ActionView.getActivity(actionView), (ActionItem) page.actions.get(which), null);
        } else if (which == page.actions.size() && !page.hideRetry) {
            ActionView.getProgressDialog(actionView).show();
            new Thread(ActionView.getLoadTask(actionView)).start();
        } else if (which == options.length - 1) {
            ActionView.getActivity(actionView).finish();
        }
    }
}
