/*
 * Touch handler that hides the image viewer's toolbar on every touch event and returns false, so
 * the view still handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3551567.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public ImageViewerTouchListener(ImageViewerActivity imageviewer) {
		this.activity = imageviewer;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent motionevent) {
		this.activity.toolbar.hide();

		return false;
	}
}
