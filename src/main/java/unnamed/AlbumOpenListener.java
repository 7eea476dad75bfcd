/*
 * Opens AlbumActivity from the detail view's activity when the title image is tapped, passing the
 * view's picture array as "piclist" with "isExtends" set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.AlbumActivity;
import cn.zhui.client3551567.view.CommodityDetailPageView;

final class AlbumOpenListener
  implements View.OnClickListener
{
  private DetailViewBinder binder;

  AlbumOpenListener(DetailViewBinder paramDetailViewBinder)
  {
    this.binder = paramDetailViewBinder;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(CommodityDetailPageView.getActivity(this.binder.view), AlbumActivity.class);
    localIntent.putExtra("isExtends", true);
    // The pictures are read at click time, so they are the last array DetailViewBinder stored on
    // the view.
    localIntent.putExtra("piclist", CommodityDetailPageView.getPictures(this.binder.view));
    CommodityDetailPageView.getActivity(this.binder.view).startActivity(localIntent);
  }
}
