/*
 * Lists the album view's selected pictures as thumbnail cells, reading the selected list afresh on
 * every call. A type 1 entry gets its thumbnail loaded by id, and any other type gets a cleared
 * image. Tapping a cell removes its picture through PhotoRemoveListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAlbumView;

public final class PhotoAdapter extends BaseAdapter {
	public PhotoAdapter(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	public final Object getItem(int position) {
		return WeShopAlbumView.getSelectedPics(albumView).get(position);
	}

	public final int getCount() {
		// One fewer than the list size is reported, so the last list entry never gets a cell. With
		// five entries, positions 0 to 3 are shown.
		return WeShopAlbumView.getSelectedPics(albumView).size() - 1;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		PublishPic photo = (PublishPic) WeShopAlbumView.getSelectedPics(albumView)
				.get(position);
		// For a null entry, the passed-in cell is returned untouched.
		if (photo != null) {
			ImageView imageView;
			// The cell's tag holds its ImageView, so a recycled cell skips both inflation and the
			// lookup. A cell without a tag is inflated anew.
			if ((convertView == null) || (convertView.getTag() == null)) {
				convertView = LayoutInflater.from(
						WeShopAlbumView.getHostActivity(albumView)).inflate(
						R.layout.album_thumb, null);
				imageView = convertView.findViewById(R.id.thumb);
				convertView.setTag(imageView);
			} else {
				imageView = (ImageView) convertView.getTag();
			}

			// type 1 marks a photo that still has to be loaded by id
			if (photo.type == 1) {
				WeShopAlbumView.getHostActivity(albumView).imageLoader.load(
						WeShopAlbumView.getHostActivity(albumView),
						String.valueOf(photo.id), imageView, null, 0, 0, null,
						5);
			} else {
				// A recycled cell keeps no earlier photo's image.
				imageView.setImageDrawable(null);
			}
			// The listener keeps the position at which this cell was bound.
			convertView.setOnClickListener(new PhotoRemoveListener(this,
					position));
		}
		return convertView;
	}

	final WeShopAlbumView albumView;
}
