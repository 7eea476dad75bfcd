/*
 * Click handler that finishes the image viewer activity it was built with; it holds no other
 * state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.ImageViewerActivity;

public final class FinishClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public FinishClickListener(ImageViewerActivity imageviewer) {
		this.activity = imageviewer;
	}

	@Override
	public final void onClick(View v) {
    	this.activity.finish();		
	}
}
