/*
 * Removes a tapped picture from the album view's selected list. A type 1 picture is first unticked
 * in the album picker. Afterwards the selected count, the counter text and the selected adapter
 * are updated.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3551567.view.WeShopAlbumView;

final class PhotoRemoveListener implements OnClickListener {
	PhotoRemoveListener(PhotoAdapter adp, int pos) {
		adapter = adp;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		int i;
		if (((PublishPic) WeShopAlbumView.getSelectedPics(adapter.albumView)
				.get(position)).type == 1) {
			// uncheck the matching entry in the picker
			for (i = 0; i < WeShopAlbumView.getAlbumGroup(adapter.albumView).imageIds
					.size(); i++) {
				// Ids are compared as strings, and every matching index is unticked, not only the
				// first.
				if ((WeShopAlbumView.getAlbumGroup(
						adapter.albumView).imageIds.get(i) + "")
						.equals(((PublishPic) WeShopAlbumView.getSelectedPics(
								adapter.albumView).get(position)).id)) {
					WeShopAlbumView.getAlbumGroup(adapter.albumView).selectedFlags
							.set(i, false);
				}
			}
			WeShopAlbumView.getPickerAdapter(adapter.albumView)
					.notifyDataSetChanged();
		}

		WeShopAlbumView.getSelectedPics(adapter.albumView)
				.remove(position);
		// The count comes from the adapter after removal, so it is the new size minus one. Going
		// from five entries to four shows 3/9.
		WeShopAlbumView.setSelectedCount(adapter.albumView,
				adapter.getCount());
		WeShopAlbumView.getCountText(adapter.albumView).setText(
				adapter.getCount() + "/9");
		WeShopAlbumView.getSelectedAdapter(adapter.albumView)
				.notifyDataSetChanged();
	}

	private PhotoAdapter adapter;
	private int position;
}
