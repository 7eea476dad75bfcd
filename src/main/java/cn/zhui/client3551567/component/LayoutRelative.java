/*
 * Adds to RelativeLayout only setTouchable, which turns a hosted view's answer into the opposite
 * disallow-intercept request.
 */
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
     * A hosted view says whether a drag may go to the area and the views around it (true) or stays
     * with the view (false).
     */
    public void setTouchable(boolean touchable) {
        // setTouchable(false) sends true, which stops this layout and its ancestors from
        // intercepting the current gesture; setTouchable(true) lets them intercept again.
        requestDisallowInterceptTouchEvent(!touchable);
    }
}
