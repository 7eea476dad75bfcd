package cn.zhui.client3551567.component;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * BaseActivity's content area.
 */
public class LayoutRelative extends RelativeLayout {
    public LayoutRelative(Context context) {
        super(context);
    }

    /**
     * A hosted view says whether a drag may go to the area (true) or stays with the view (false).
     * Nothing slides here, so the views keep their touches either way.
     */
    public void setTouchable(boolean touchable) {
    }
}
