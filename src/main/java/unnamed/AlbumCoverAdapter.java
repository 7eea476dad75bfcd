/*
 * Feeds the album-cover list, where each row shows one AlbumGroup's cover thumbnail and its name
 * with a picture count. A click on a row opens that album through AlbumCoverClickListener. Rows
 * are recycled through an AlbumCoverHolder kept as the view tag. The album list and activity are
 * public so the click listener can reach them, and the cover view is kept so its current selection
 * can be passed on.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopAlbumCoverView;

import java.util.List;

public final class AlbumCoverAdapter extends BaseAdapter {
    final WeShopAlbumCoverView coverView;
    public BaseActivity activity;
    /**
     * Raw list whose elements are cast to AlbumGroup in getView; getCount and getItem read it
     * directly.
     */
    public List albums;

    public AlbumCoverAdapter(WeShopAlbumCoverView coverView, List albums, BaseActivity activity) {
        super();
        this.coverView = coverView;
        this.albums = albums;
        this.activity = activity;

    }

    @Override
    public final int getCount() {
        return albums.size();
    }

    @Override
    public final Object getItem(int index) {
        return this.albums.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AlbumGroup album = (AlbumGroup)this.albums.get(position);
        AlbumCoverHolder holder;

        // A recycled row is reused only if it carries a holder tag; otherwise a fresh row is
        // inflated and its views are cached in a new holder.
        if(convertView != null && convertView.getTag() != null) {
            holder = (AlbumCoverHolder)convertView.getTag();
        } else {
            holder = new AlbumCoverHolder(this.coverView);
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.album_cover_row, null);
            holder.cover = convertView.findViewById(R.id.album_cover);
            holder.title = convertView.findViewById(R.id.album_title);
            convertView.setTag(holder);
        }

        // the first entry of the image list is not a picture, so the cover is the second one
        if(album.imageIds.size() > 1 && album.imageIds.get(1) != null) {
            this.activity.imageLoader.load(this.activity, "" + album.imageIds.get(1), holder.cover, null, 0, 0, null, 5);
        } else {
            holder.cover.setImageResource(R.drawable.album_camera);
        }

        // The count leaves out the first entry, so an album whose imageIds has 5 entries shows as
        // name(4).
        holder.title.setText(album.name + "(" + (album.imageIds.size() - 1) + ")");
        // A new listener is set on each bind, so a recycled row opens the album at its current
        // position rather than the one it showed before.
        convertView.setOnClickListener(new AlbumCoverClickListener(this, position));
        return convertView;
    }
}
