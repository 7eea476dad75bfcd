/*
 * Touch handler for a view in HTML mode. When the page uses a floating toolbar and the show button
 * is visible, any touch expands the toolbar by hiding the show button and showing the back and
 * hide buttons, which undoes the collapse that ToolbarTouchListener performs on a tap.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.HtmlModeActivity;

final class TouchFocusListener implements View.OnTouchListener {
	private HtmlModeInitRunnable owner;
	
	TouchFocusListener(HtmlModeInitRunnable htmlModeInitRunnable) {
		this.owner = htmlModeInitRunnable;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// This check runs before the switch, for every action, so a MOVE that starts a scroll also
		// expands the toolbar.
		if (this.owner.holder.activity.pageInfo.floatingToolbar && HtmlModeActivity.getShowButton(this.owner.holder.activity).getVisibility() == View.VISIBLE){
			HtmlModeActivity.getShowButton(this.owner.holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getBackButton(this.owner.holder.activity).setVisibility(View.VISIBLE);
			HtmlModeActivity.getHideButton(this.owner.holder.activity).setVisibility(View.VISIBLE);
        }

		switch(motionevent.getAction()){
		// On down and up the view takes focus if it lacks it; returning false keeps
		// default handling.
		case MotionEvent.ACTION_DOWN:
            if(!view.hasFocus())
                view.requestFocus();
            break;
        case MotionEvent.ACTION_UP:
            if(!view.hasFocus())
                view.requestFocus();
            break;
		}

		return false;
	}
}
