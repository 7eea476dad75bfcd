/*
 * Uses AsyncTask only to defer the launch: doInBackground returns null at once, and onPostExecute
 * starts BaseActivity on the UI thread. The ActionItem and the inner group options travel as the
 * "ActionItem" and "InnerItem" extras. The container and layout parameters passed to the
 * constructor are not kept.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.component.LayoutRelative;

/**
 * Opens the order list of the action's filter (type 232, "FilterType=N") in BaseActivity: mode 0
 * starts it, mode 1 for a result (request 60234). The list loads its orders there itself.
 */
public final class ListLoadTask extends AsyncTask {
    private final Context context;
    private final ActionItem item;
    private final int mode;
    private final ActionGroupOptions innerItem;

    public ListLoadTask(Context context, ActionItem item, int mode, ActionGroupOptions innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
    }

    protected Object doInBackground(Object[] params) {
        return null;
    }

    protected void onPostExecute(Object result) {
        // putExtra with these objects compiles only if ActionItem and ActionGroupOptions are
        // Serializable or Parcelable, so both must stay so.
        Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("InnerItem", innerItem);
        // Only mode 1 casts the context to Activity, which startActivityForResult requires. Any
        // other mode value, not only 0, starts the activity plainly.
        if (mode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            context.startActivity(intent);
        }
    }
}
