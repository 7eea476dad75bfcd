package unnamed;

import android.view.View;

import cn.zhui.client3551567.ImageViewerActivity;

final class ExecuteClickListener implements View.OnClickListener {
	private ImageListAdapter owner;
	
	ExecuteClickListener(ImageListAdapter imageListAdapter) {
		this.owner = imageListAdapter;
	}

	@Override
	public final void onClick(View v) {
		// Each click starts a new ImageSaveTask for the viewer's current source.
		new ImageSaveTask(this.owner.activity, ImageViewerActivity.getSource(this.owner.activity)).execute();
		
	}
}
