/*
 * Click handler for the item dialog built from a LoadResult, where the chosen index decides what
 * runs. An index below the result's action count runs that action through ActionHandler.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3551567.view.CommodityDetailPageView;

public final class DetailItemDialogListener
  implements DialogInterface.OnClickListener
{
  private Context context;
  private LoadResult info;
  private CharSequence[] items;
  private CommodityDetailPageView view;

  public DetailItemDialogListener(CommodityDetailPageView paramCommodityDetailPageView, LoadResult paramLoadResult, Context paramContext, CharSequence[] paramArrayOfCharSequence)
  {
    this.view = paramCommodityDetailPageView;
    this.info = paramLoadResult;
    this.context = paramContext;
    this.items = paramArrayOfCharSequence;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (paramInt < this.info.actions.size())
    {
      ActionHandler.handle(this.context, (ActionItem)this.info.actions.get(paramInt), null);
    }
    // the entry after the actions loads the next page
    else if ((paramInt == this.info.actions.size()) && (!this.info.hideRetry))
    {
      // An index equal to the action count starts the view's load task on a new thread, but only
      // when hideRetry is false; for example, with 2 actions, index 2 starts it.
      new Thread(CommodityDetailPageView.getLoadTask(this.view)).start();
    }
    else
    {
      CharSequence[] arrayOfCharSequence = this.items;
    }
  }
}
