/*
 * Click handler that calls toggle on the image viewer's toolbar; it holds no state besides the
 * activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.ImageViewerActivity;

public final class ImageViewerClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public ImageViewerClickListener(ImageViewerActivity imageviewer) {
		this.activity = imageviewer;
	}

	@Override
	public final void onClick(View v) {
    	activity.toolbar.toggle();
	}
}
