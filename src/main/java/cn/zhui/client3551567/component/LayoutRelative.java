package cn.zhui.client3551567.component;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * BaseActivity's content area; while untouchable, it keeps touches from the views it holds.
 */
public class LayoutRelative extends RelativeLayout {
    private boolean touchable = true;

    public LayoutRelative(Context context) {
        super(context);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !touchable;
    }
}
