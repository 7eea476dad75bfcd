/*
 * Maps a tap on the main list to the action group at the same position. A group with several
 * actions runs its first action with ActionGroupOptions that carry the whole group. A
 * single-action group runs that action with no options. Empty groups and positions past the group
 * list do nothing. Taps coming from the sub menu are ignored here.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3551567.main;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public ItemClickListener(main mainactivity) {
        activity = mainactivity;
    }

    private main activity;

    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        if (adapterview != main.getSubMenu(activity)) {
            if (main.getConfig(activity).actionGroups.size() > position) {
                if (((ActionGroup) main.getConfig(activity).actionGroups.get(position)).actions.size() > 1) {
                    ActionGroupOptions groupOptions = new ActionGroupOptions(true, (ActionGroup) main.getConfig(activity).actionGroups.get(position), null);
                    ActionHandler.handle(activity, (ActionItem) ((ActionGroup) main.getConfig(activity).actionGroups.get(position)).actions.get(0), groupOptions);
                } else if (((ActionGroup) main.getConfig(activity).actionGroups.get(position)).actions.size() == 1) {
                    ActionHandler.handle(activity, (ActionItem) ((ActionGroup) main.getConfig(activity).actionGroups.get(position)).actions.get(0), null);
                }
            }
        }
    }
}
