/*
 * Click handler that opens the full image viewer for the dialog's source, passing the ID as the
 * SourceID extra, and then finishes the dialog activity so it does not remain behind the viewer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.ImageViewDialogActivity;
import cn.zhui.client3551567.ImageViewerActivity;

public final class ImageDialogClickListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;
	
	public ImageDialogClickListener(ImageViewDialogActivity imagedialog) {
		this.activity = imagedialog;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
		this.activity.startActivity(intent);
		this.activity.finish();		
	}
}
