package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.MediaPlayerActivity;
import cn.zhui.client3551567.component.LayoutRelative;

import cn.zhui.client3551567.R;

/**
 * Runs an action: its type picks the screen that opens, loading what the screen needs first.
 */
public final class ActionHandler {
    /** From a screen of BaseActivity the opened screen reports back to it (mode 1); else mode 0. */
    public static void handle(Context context, ActionItem item, ActionGroupOptions innerItem) {
        handle(context, item, innerItem, context instanceof BaseActivity ? 1 : 0, null);
    }

    /**
     * Mode 0 starts the screen, 1 starts it for a result, and below 0 adds it to the container,
     * as a tab of BaseActivity.
     */
    public static void handle(Context context, ActionItem item, ActionGroupOptions innerItem, int mode, LayoutRelative container) {
        RelativeLayout.LayoutParams fill = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        switch (item.actionType) {
        case 1:
            new ModulePageLoadTask(context, item, "", mode, innerItem, container, fill).execute();
            break;
        case 1200:
            context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("MediaURL", ApiClient.buildImageUrl(context, item.sourceId, 0, 0)));
            break;
        case 1500:
            context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item));
            break;
        case 1501:
            new UserInfoTask(context, item, item.actionParam, mode, innerItem, container, fill).execute();
            break;
        case 200009:
            new OpenHomePageTask(context, item, mode, innerItem, container, fill).execute();
            break;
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
