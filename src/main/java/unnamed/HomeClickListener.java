/*
 * Toolbar click handler for action type 100 in ImageListAdapter; it starts the main activity from
 * the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.main;

final class HomeClickListener implements View.OnClickListener {
	private ImageListAdapter owner;
	
	HomeClickListener(ImageListAdapter imageListAdapter) {
		this.owner = imageListAdapter;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.owner.context, main.class);
		// CLEAR_TOP together with SINGLE_TOP brings an existing main activity forward and finishes
		// the ones above it, rather than stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.owner.context.startActivity(intent);
	}
}
