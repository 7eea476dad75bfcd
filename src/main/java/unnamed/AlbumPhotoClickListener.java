/*
 * Toggles one grid picture in or out of the shared selection. The current state is read from the
 * cell's check mark, and each change is mirrored in the album group's selectedFlags, in the
 * selected-picture list and in that list's adapter. When the list already holds 10 entries, a new
 * pick is refused and the limit hint shakes. Each click ends by writing the count text and the
 * selected count as the list size minus one.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.WeShopAlbumView;

final class AlbumPhotoClickListener implements View.OnClickListener {
    private AlbumPhotoAdapter adapter;
    private AlbumPhotoHolder holder;
    private int position;
    /**
     * Media id of the picture, compared as a string with PublishPic ids.
     */
    private int photoId;

    AlbumPhotoClickListener(AlbumPhotoAdapter adapter, AlbumPhotoHolder holder, int position, int photoId) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.photoId = photoId;
    }

    @Override
    public final void onClick(View v) {
        // A check mark that is neither GONE nor INVISIBLE means the picture is selected.
        if(this.holder.checkMark.getVisibility() != View.GONE && this.holder.checkMark.getVisibility() != View.INVISIBLE) {
            this.holder.checkMark.setVisibility(View.GONE);
            WeShopAlbumView.getAlbumGroup(this.adapter.albumView).selectedFlags.set(this.position, false);
            // The search stops before the last list entry and removes only the first entry whose
            // id matches this picture.
            for(int i = 0; i < WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() - 1; i++) {
                if(((PublishPic)WeShopAlbumView.getSelectedPics(adapter.albumView).get(i)).id.equals("" + this.photoId)) {
                    WeShopAlbumView.getSelectedPics(this.adapter.albumView).remove(i);
                    break;
                }
            }

            WeShopAlbumView.getSelectedAdapter(this.adapter.albumView).notifyDataSetChanged();
        } else if(WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() >= 10) {
            WeShopAlbumView.getLimitHintView(this.adapter.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(this.adapter.albumView));
        } else {
            this.holder.checkMark.setVisibility(View.VISIBLE);
            this.holder.checkMark.startAnimation(WeShopAlbumView.getCheckAnimation(this.adapter.albumView));
            WeShopAlbumView.getAlbumGroup(this.adapter.albumView).selectedFlags.set(this.position, true);
            PublishPic newAlbum = new PublishPic();
            newAlbum.id = "" + this.photoId;
            newAlbum.type = 1;
            newAlbum.status = 0;
            // Added at the front, the same as camera imports.
            WeShopAlbumView.getSelectedPics(this.adapter.albumView).add(0, newAlbum);
            WeShopAlbumView.getSelectedAdapter(this.adapter.albumView).notifyDataSetChanged();
        }

        // Example: adding to a list of 3 makes its size 4, shown as 3/9.
        WeShopAlbumView.getCountText(this.adapter.albumView).setText(WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() - 1 + "/9");
        WeShopAlbumView.setSelectedCount(this.adapter.albumView, WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() - 1);
    }
}
