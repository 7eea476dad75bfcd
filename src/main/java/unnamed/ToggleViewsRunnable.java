package unnamed;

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
     * is called on it. Visibility 0 is VISIBLE and 8 is GONE.
     */
    public final void run() {
        if ("hide".equals(state.toString())) {
            activity.findViewById(R.id.loading).setVisibility(8);
            activity.findViewById(R.id.maincontent).setVisibility(0);

        } else {
            activity.findViewById(R.id.loading).setVisibility(0);
            activity.findViewById(R.id.maincontent).setVisibility(8);
        }
    }
}
