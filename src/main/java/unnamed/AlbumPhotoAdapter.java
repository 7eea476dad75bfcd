/*
 * Drives the album's photo grid from the album view's current AlbumGroup, which is read again on
 * every call, so a replaced group shows at once. Cell 0 is a camera button wired to
 * CameraCaptureListener. Every other cell loads its picture by integer id, shows a check mark from
 * the group's selectedFlags at the same position, and toggles selection through
 * AlbumPhotoClickListener. Cells are recycled through an AlbumPhotoHolder tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAlbumView;

public final class AlbumPhotoAdapter extends BaseAdapter {
    final WeShopAlbumView albumView;

    public AlbumPhotoAdapter(WeShopAlbumView albumView) {
        super();
        this.albumView = albumView;
    }

    @Override
    public final Object getItem(int position) {
        return WeShopAlbumView.getAlbumGroup(this.albumView).imageIds.get(position);
    }

    @Override
    public final int getCount() {
        return WeShopAlbumView.getAlbumGroup(this.albumView).imageIds.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int image;
        // Each imageIds entry is unboxed to int here, before the position check, so the entry at
        // position 0 is read as well.
        image = (Integer)WeShopAlbumView.getAlbumGroup(this.albumView).imageIds.get(position);
        AlbumPhotoHolder holder;

        if(convertView != null && convertView.getTag() != null) {
            holder = (AlbumPhotoHolder)convertView.getTag();
        } else {
            holder = new AlbumPhotoHolder(this);
            convertView = LayoutInflater.from(WeShopAlbumView.getHostActivity(albumView)).inflate(R.layout.album_photo_cell, null);
            holder.image = convertView.findViewById(R.id.album_photo);
            // Cells are square, a quarter of the screen width on each side; a 1080 px wide screen
            // gives 270 × 270 px.
            holder.image.getLayoutParams().width = (WeShopAlbumView.getHostActivity(this.albumView).screenWidth) / 4;
            holder.image.getLayoutParams().height = (WeShopAlbumView.getHostActivity(this.albumView).screenWidth) / 4;
            holder.checkMark = convertView.findViewById(R.id.album_check);
            convertView.setTag(holder);
        }

        // A recycled cell loses its check mark; only a selected picture shows it again.
        holder.checkMark.setVisibility(View.GONE);
        // the first cell opens the camera
        if(position != 0) {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            WeShopAlbumView.getHostActivity(this.albumView).imageLoader.load(WeShopAlbumView.getHostActivity(this.albumView), "" + image, holder.image, null, 0, 0, null, 5);
            holder.image.setOnClickListener(new AlbumPhotoClickListener(this, holder, position, image));
            // An id of 0 leaves the check mark hidden whatever its flag says.
            if(image != 0) {
                // selectedFlags runs parallel to imageIds, so the same position indexes both
                // lists.
                if(((Boolean)WeShopAlbumView.getAlbumGroup(this.albumView).selectedFlags.get(position)).booleanValue()) {
                    holder.checkMark.setVisibility(View.VISIBLE);
                } else {
                    holder.checkMark.setVisibility(View.GONE);
                }
            }
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setImageResource(R.drawable.album_camera);
            // The camera cell gets its own listener, which replaces any picture listener left on a
            // recycled cell.
            holder.image.setOnClickListener(new CameraCaptureListener(this));
        }

        return convertView;
    }
}
