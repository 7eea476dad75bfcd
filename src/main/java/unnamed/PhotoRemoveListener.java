package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3551567.view.WeShopAlbumView;

/**
 * Removes the photo at the position captured when the cell was bound.
 */
final class PhotoRemoveListener implements OnClickListener {
	PhotoRemoveListener(PhotoAdapter adp, int pos) {
		adapter = adp;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		int i;
		if (((AlbumPhoto) WeShopAlbumView.getPhotos(adapter.albumView)
				.get(position)).type == 1) {
			// uncheck the matching entry in the picker
			for (i = 0; i < WeShopAlbumView.getPicker(adapter.albumView).ids
					.size(); i++) {
				// Picker ids are compared as strings against the photo id.
				if ((WeShopAlbumView.getPicker(
						adapter.albumView).ids.get(i) + "")
						.equals(((AlbumPhoto) WeShopAlbumView.getPhotos(
								adapter.albumView).get(position)).id)) {
					WeShopAlbumView.getPicker(adapter.albumView).checked
							.set(i, false);
				}
			}
			WeShopAlbumView.getPickerAdapter(adapter.albumView)
					.notifyDataSetChanged();
		}

		WeShopAlbumView.getPhotos(adapter.albumView)
				.remove(position);
		// Counts are read after the removal; the label's limit is fixed at nine.
		WeShopAlbumView.setPhotoCount(adapter.albumView,
				adapter.getCount());
		WeShopAlbumView.getCountText(adapter.albumView).setText(
				adapter.getCount() + "/9");
		WeShopAlbumView.getPhotoAdapter(adapter.albumView)
				.notifyDataSetChanged();
	}

	private PhotoAdapter adapter;
	private int position;
}
