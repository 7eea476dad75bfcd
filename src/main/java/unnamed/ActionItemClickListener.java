/*
 * Runs the first action of an item group when its view is tapped, through the action view's
 * runner, with that view's activity and the source id from its params.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.ActionView;

public final class ActionItemClickListener implements android.view.View.OnClickListener {
    private ActionView actionView;
    private ActionGroup itemGroup;
    
    public ActionItemClickListener(ActionView actionView, ActionGroup itemGroup) {
        this.actionView = actionView;
        this.itemGroup = itemGroup;
    }

    public final void onClick(View v) {
        ActionView.runAction(actionView, ActionView.getActivity(actionView), 
                (ActionItem) itemGroup.actions.get(0), ActionView.getParams(actionView).sourceId);
    }
}
