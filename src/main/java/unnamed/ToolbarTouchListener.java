/*
 * Touch handler for the draggable toolbar button in HTML mode: a drag moves it up and down
 * together with the back button, and a tap with no drag collapses the floating toolbar so only the
 * show button remains. It shares the last Y, touching and moved state on HtmlModeActivity with
 * HtmlTouchListener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.HtmlModeActivity;

final class ToolbarTouchListener implements View.OnTouchListener {
	private HtmlModeInitRunnable owner;
	
	ToolbarTouchListener(HtmlModeInitRunnable htmlModeInitRunnable) {
		this.owner = htmlModeInitRunnable;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:			
			int data = (int)event.getRawY();
			HtmlModeActivity.setLastTouchY(this.owner.holder.activity, data);
			HtmlModeActivity.setMoved(this.owner.holder.activity, false);
			HtmlModeActivity.setTouching(this.owner.holder.activity, true);
			break;
		case MotionEvent.ACTION_UP:
			// On a tap, if the show button is not already visible, it appears and the back and
			// hide buttons are hidden.
			if (!HtmlModeActivity.isMoved(this.owner.holder.activity) && HtmlModeActivity.getShowButton(this.owner.holder.activity).getVisibility() != View.VISIBLE){
            	HtmlModeActivity.getShowButton(this.owner.holder.activity).setVisibility(View.VISIBLE);
            	HtmlModeActivity.getBackButton(this.owner.holder.activity).setVisibility(View.GONE);
            	HtmlModeActivity.getHideButton(this.owner.holder.activity).setVisibility(View.GONE);
            }
			// Cleared after both a tap and a drag, so later MOVE events are skipped until the next
			// DOWN.
			HtmlModeActivity.setTouching(this.owner.holder.activity, false);
			break;
		case MotionEvent.ACTION_MOVE:
			// For example, a stored Y of 500 and a raw Y of 470 give -30, which moves the buttons
			// up.
			int deY = -HtmlModeActivity.getLastTouchY(this.owner.holder.activity) + (int)event.getRawY(); //移动的距离
			
			int layA = HtmlModeActivity.getBackButton(this.owner.holder.activity).getLeft();
			int layB = view.getLeft();
			int layC = view.getTop() + deY;
			int layD = HtmlModeActivity.getBackButton(this.owner.holder.activity).getRight();
			int layE = view.getRight();
			int layF = view.getBottom() + deY;
			if (HtmlModeActivity.isTouching(this.owner.holder.activity) == false){
				break;		
			}
			// A move within 5 pixels is skipped without updating the last Y, so jitter adds up and
			// a slightly shaky tap still counts as a tap.
			if ((Math.abs(layC - view.getTop()) <= 5) && (Math.abs(layF - view.getBottom()) <= 5)){
				break;
			}

			// keep the buttons inside the vertical bounds
			if(layC<0){
				// For example, a top of -30 on a view 60 high becomes 0 to 60, which keeps the
				// height.
				layC = 0;
				layF = layC + view.getHeight();
			}
			// The bottom is clamped to getMaxBottom, and the top is recomputed from the height.
			if(layF > HtmlModeActivity.getMaxBottom(this.owner.holder.activity)){
				layF = HtmlModeActivity.getMaxBottom(this.owner.holder.activity);
				layC = layF - view.getHeight();
			}
			
			view.layout(layB, layC, layE, layF);
			// The back button takes the same top and bottom but keeps its own left and right.
			HtmlModeActivity.getBackButton(this.owner.holder.activity).layout(layA, layC, layD, layF);
			
			int j = (int)event.getRawY();
			// The new Y becomes the base for the next move, and the moved flag marks this gesture
			// as a drag so UP will not treat it as a tap.
			HtmlModeActivity.setLastTouchY(this.owner.holder.activity, j);
			HtmlModeActivity.setMoved(this.owner.holder.activity, true);
		}
		
		// Always false, so the view's default touch handling still runs.
		return false;
	}
}
