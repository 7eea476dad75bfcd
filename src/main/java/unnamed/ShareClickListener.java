package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3551567.ShareActivity;
import cn.zhui.client3551567.view.CommodityDetailPageView;

final class ShareClickListener
  implements View.OnClickListener
{
  private DetailViewBinder binder;

  ShareClickListener(DetailViewBinder paramDetailViewBinder)
  {
    this.binder = paramDetailViewBinder;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(CommodityDetailPageView.getActivity(this.binder.view), ShareActivity.class);
    localIntent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(this.binder.view));
    localIntent.putExtra("Title", this.binder.data.main.title);
    String str = "";
    // An empty pictures array sends an empty image URL instead of failing. The first picture is
    // sent even if it is empty.
    if (this.binder.data.main.pictures.length > 0)
      str = this.binder.data.main.pictures[0];
    localIntent.putExtra("ImageURL", str);
    CommodityDetailPageView.getActivity(this.binder.view).startActivity(localIntent);
  }
}
