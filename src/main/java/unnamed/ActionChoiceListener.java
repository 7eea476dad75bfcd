/*
 * Handles a choice in the dialog shown after a failed load. Indexes below the number of actions
 * run that action through ActionHandler. The index right after them starts the view's content
 * loader again on a new thread, unless hideRetry is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3551567.view.ContentShowView;

/**
 * 加载失败后的动作选择
 */
public final class ActionChoiceListener implements DialogInterface.OnClickListener {
    private ContentShowView view;
    private LoadResult content;
    private Context context;
    private CharSequence[] items;

    public ActionChoiceListener(ContentShowView contentShowView,LoadResult loadResult, Context context, CharSequence[] paramArrayOfCharSequence) {
        this.view = contentShowView;
        this.content = loadResult;
        this.context = context;
        this.items = paramArrayOfCharSequence;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The dialog items are expected to list the actions first, in the order of
        // content.actions, so index i maps to actions.get(i); e.g. with 3 actions, index 3 is the
        // retry entry.
        if (paramInt < this.content.actions.size()) {
            ActionHandler.handle(this.context, (ActionItem) this.content.actions.get(paramInt), null);
        } else if ((paramInt == this.content.actions.size()) && (!this.content.hideRetry)) {
            new Thread(this.view.loadContent).start();
        } else {
            CharSequence[] arrayOfCharSequence = this.items;
        }
    }
}
