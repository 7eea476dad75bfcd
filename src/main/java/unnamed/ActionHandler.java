package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.zhui.client3551567.R;

/**
 * Runs an action: its type picks the screen that opens, loading what the screen needs first.
 */
public final class ActionHandler {
    public static void handle(Context context, ActionItem item, ActionGroupOptions innerItem) {
        switch (item.actionType) {
        default:
            ApiClient.log("no screen for action type " + item.actionType);
        }
    }

    /** The message, with the actions that the status offers as choices. */
    public static void showMessage(Activity activity, String message, LoadResult status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.appicon);
        if (status != null && status.actions.size() > 0) {
            final LoadResult result = status;
            CharSequence[] titles = new CharSequence[status.actions.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = ((ActionItem) status.actions.get(i)).title;
            }
            builder.setTitle(message).setItems(titles, (dialog, which) -> handle(activity, (ActionItem) result.actions.get(which), null));
        } else {
            builder.setTitle(R.string.errortip).setMessage(message).setPositiveButton(R.string.confirm, null);
        }
        builder.show();
    }
}
