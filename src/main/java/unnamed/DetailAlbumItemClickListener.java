/*
 * Opens the album screen when a picture in the detail page's list is tapped. It sends the whole
 * picture list with the isExtends flag, and the tapped position and id are not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3551567.AlbumActivity;
import cn.zhui.client3551567.view.WeShopDetailPageView;

public final class DetailAlbumItemClickListener implements AdapterView.OnItemClickListener {
    
    private WeShopDetailPageView page;
    
    public DetailAlbumItemClickListener(WeShopDetailPageView page) {
        this.page = page;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.page), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // toArray with a zero-length array allocates a String array of the list's size, so the
        // album receives every picture of the detail.
        intent.putExtra("piclist", (String[]) WeShopDetailPageView.getDetail(this.page).info.picList.toArray(new String[0]));
        WeShopDetailPageView.getActivity(this.page).startActivity(intent);
    }

}
