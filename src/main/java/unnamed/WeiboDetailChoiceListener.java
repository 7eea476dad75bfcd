/*
 * Built with the view, its load result, a context and the dialog's item labels. The clicked index
 * is compared with the size of the result's actions. It either runs that action through
 * ActionHandler or restarts the view's load runnable.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3551567.view.WeiboDetailPageView;

/**
 * Handles a choice from the error dialog's list built from a load result.
 */
public final class WeiboDetailChoiceListener
  implements DialogInterface.OnClickListener
{
  private WeiboDetailPageView view;
  private LoadResult item;
  private Context context;
  private CharSequence[] sequences;

  public WeiboDetailChoiceListener(WeiboDetailPageView paramWeiboDetailPageView, LoadResult paramLoadResult, Context paramContext, CharSequence[] paramArrayOfCharSequence)
  {
    this.view = paramWeiboDetailPageView;
    this.item = paramLoadResult;
    this.context = paramContext;
    this.sequences = paramArrayOfCharSequence;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // entries are the result's actions, then a retry entry unless retry is hidden
    if (paramInt < this.item.actions.size())
    {
      // The index maps straight into actions, so the dialog must list the actions first, in the
      // same order.
      ActionHandler.handle(this.context, (ActionItem)this.item.actions.get(paramInt), null);
    }
    else if ((paramInt == this.item.actions.size()) && (!this.item.hideRetry))
    {
      // Retry reruns the view's load on a new thread without showing a loading dialog.
      new Thread(WeiboDetailPageView.getLoadRunnable(this.view)).start();
    }
    else
    {
      // Any other index, such as a hidden retry's slot, does nothing.
      CharSequence[] arrayOfCharSequence = this.sequences;
    }
  }
}
