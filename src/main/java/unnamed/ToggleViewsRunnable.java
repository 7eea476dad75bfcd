package unnamed;

import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.main;

public final class ToggleViewsRunnable implements Runnable {
    public ToggleViewsRunnable(main mainactivity, Object param) {
        activity = mainactivity;
        state = param;
    }

    private main activity;
    private Object state;

    /**
     * Any state other than "hide" shows the loading view. State must be non-null because toString
     * is called on it.
     */
    public final void run() {
        if ("hide".equals(state.toString())) {
            activity.findViewById(R.id.loading).setVisibility(View.GONE);
            activity.findViewById(R.id.maincontent).setVisibility(View.VISIBLE);

        } else {
            activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.maincontent).setVisibility(View.GONE);
        }
    }
}
