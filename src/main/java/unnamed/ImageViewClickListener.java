/*
 * Opens ImageViewDialogActivity when an image is tapped and passes the item's source id as the
 * "SourceID" extra. The action view supplies the activity that builds the intent and starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.ImageViewDialogActivity;
import cn.zhui.client3551567.view.ActionView;

public final class ImageViewClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ImageItem item;

	public ImageViewClickListener(ActionView actionView, ImageItem item) {
		this.actionView = actionView;
		this.item = item;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
