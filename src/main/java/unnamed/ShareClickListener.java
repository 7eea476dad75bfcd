/*
 * Opens ShareActivity for the detail page, passing the view's action item, the main title and the
 * first picture URL as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.ShareActivity;
import cn.zhui.client3551567.view.CommodityDetailPageView;

final class ShareClickListener
  implements View.OnClickListener
{
  private DetailViewBinder binder;

  ShareClickListener(DetailViewBinder binder)
  {
    this.binder = binder;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(CommodityDetailPageView.getActivity(this.binder.view), ShareActivity.class);
    intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(this.binder.view));
    intent.putExtra("Title", this.binder.data.main.title);
    String imageUrl = "";
    // With no pictures, the "ImageURL" extra is an empty string, so the extra is always present.
    if (this.binder.data.main.pictures.length > 0)
      imageUrl = this.binder.data.main.pictures[0];
    intent.putExtra("ImageURL", imageUrl);
    CommodityDetailPageView.getActivity(this.binder.view).startActivity(intent);
  }
}
