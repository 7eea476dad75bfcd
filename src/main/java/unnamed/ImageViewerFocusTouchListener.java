/*
 * Touch handler for the image viewer that hides the toolbar on every event and makes the touched
 * view take focus on DOWN and UP when it lacks focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public ImageViewerFocusTouchListener(ImageViewerActivity imageviewer) {
		this.activity = imageviewer;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent motionevent) {
		this.activity.toolbar.hide();
		switch(motionevent.getAction()){
        case MotionEvent.ACTION_DOWN:{
            if(!v.hasFocus())
                v.requestFocus();
            break;
        }
        case MotionEvent.ACTION_UP:{
            if(!v.hasFocus())
                v.requestFocus();
            break;
        }
        }

        // Returning false lets the view's own touch handling run after this handler.
        return false;
	}
}
