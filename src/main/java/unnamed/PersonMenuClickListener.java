/*
 * Handles a choice in the person page's menu dialog, whose entries are read as the LoadResult's
 * actions followed by one extra entry. An index inside the action list runs that action through
 * ActionHandler. The index just past the list starts the page's load task on a new thread, unless
 * hideRetry is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3551567.view.PersonDetailPageView;

public final class PersonMenuClickListener implements DialogInterface.OnClickListener {
    private PersonDetailPageView view;
    private LoadResult menu;
    private Context context;
    private CharSequence[] labels;

    public PersonMenuClickListener(PersonDetailPageView view, LoadResult menu, Context context, CharSequence[] labels) {
        this.view = view;
        this.menu = menu;
        this.context = context;
        this.labels = labels;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example: with 3 actions, choices 0 to 2 run actions and choice 3 starts the task.
        if (which < menu.actions.size()) {
            ActionHandler.handle(context, (ActionItem) menu.actions.get(which), null);
        } else if (which == menu.actions.size() && !menu.hideRetry) {
            // the entry right after the actions runs the page's own task
            new Thread(PersonDetailPageView.getLoadTask(this.view)).start();
        } else {
            CharSequence[] auth_names = this.labels;
        }
    }
}
