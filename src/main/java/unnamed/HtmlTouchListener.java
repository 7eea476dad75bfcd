/*
 * Touch handler for a draggable button in HTML mode: a drag moves it up and down together with the
 * hide button, while a tap with no drag goes back in the web view or asks to exit. The last Y,
 * touching and moved state is kept on HtmlModeActivity and shared with ToolbarTouchListener, so
 * DOWN must reset it before MOVE and UP read it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.HtmlModeActivity;
import cn.zhui.client3551567.R;

final class HtmlTouchListener implements View.OnTouchListener {
	final HtmlModeInitRunnable owner;

	HtmlTouchListener(HtmlModeInitRunnable activity) {
		this.owner = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastTouchY(this.owner.holder.activity, (int) event.getRawY());
			HtmlModeActivity.setTouching(this.owner.holder.activity, true);
			HtmlModeActivity.setMoved(this.owner.holder.activity, false);
			break;
		case MotionEvent.ACTION_UP:
			// A tap goes back in the web view while it has history; only with no history does it
			// ask to exit.
			if (!HtmlModeActivity.isMoved(this.owner.holder.activity)) {
				if (this.owner.holder.activity.webView.canGoBack()) {
					this.owner.holder.activity.webView.goBack();
					return true;
				}
				// OK exits through ExitDialogClickListener; Cancel uses a listener built with
				// null.
				new AlertDialog.Builder(this.owner.holder.activity)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setTitle(R.string.errortip)
						.setMessage(R.string.dialog_message_exit)
						.setPositiveButton(R.string.button_ok, new ExitDialogClickListener(this))
						.setNegativeButton(R.string.button_cancel, new EmptyDialogClickListener(null)).show();				
			} else {
				// After a drag the touching flag is cleared, so later MOVE events are skipped
				// until the next DOWN.
				HtmlModeActivity.setTouching(this.owner.holder.activity, false);				
			}			
			break;
		case MotionEvent.ACTION_MOVE:
			// Offset since the last stored Y; for example, a stored Y of 300 and a raw Y of 340
			// give an upY of 40, which moves the button down.
			int upY = -HtmlModeActivity.getLastTouchY(this.owner.holder.activity) + (int) event.getRawY();

			int layB = v.getLeft();
			int layC = HtmlModeActivity.getHideButton(this.owner.holder.activity).getLeft();
			int layD = v.getTop() + upY;
			int layE = v.getRight();
			int layF = HtmlModeActivity.getHideButton(this.owner.holder.activity).getRight();
			int layG = upY + v.getBottom();
			// A move of 5 pixels or less is skipped without updating the last Y, so small jitter
			// adds up and a slightly shaky tap still counts as a tap.
			if ((!HtmlModeActivity.isTouching(this.owner.holder.activity))
					|| ((Math.abs(layD - v.getTop()) <= 5) && (Math.abs(layG - v.getBottom()) <= 5)))
				break;

			// keep the buttons inside the vertical bounds
			if (layD < 0) {
				// For example, a view 80 high dragged to a top of -20 is placed at 0 to 80.
				layD = 0;
				layG = v.getHeight() + layD;
			}
			// The bottom is clamped to the activity's max bottom, and the top is recomputed so the
			// height stays the same.
			if (layG > HtmlModeActivity.getMaxBottom(this.owner.holder.activity)) {
				layG = HtmlModeActivity.getMaxBottom(this.owner.holder.activity);
				layD = layG - v.getHeight();
			}

			v.layout(layB, layD, layE, layG);
			// The hide button takes the same top and bottom but keeps its own left and right, so
			// the two buttons stay aligned.
			HtmlModeActivity.getHideButton(this.owner.holder.activity).layout(layC, layD, layF, layG);

			int i = (int) event.getRawY();
			HtmlModeActivity.setLastTouchY(this.owner.holder.activity, i);
			HtmlModeActivity.setMoved(this.owner.holder.activity, true);
			break;
		}

		// Returns false except after a back navigation, so the view still receives the event.
		return false;
	}
}
