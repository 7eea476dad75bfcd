/*
 * Handles a choice in the grid's status dialog, whose items are treated as the result's actions
 * followed by a retry entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3551567.view.CListGridView;

public final class ChoiceClickListener
  implements DialogInterface.OnClickListener
{
  private CListGridView gridView;
  private LoadResult result;
  private Context context;
  private CharSequence[] choices;

  public ChoiceClickListener(CListGridView view, LoadResult result, Context context, CharSequence[] choices)
  {
    gridView = view;
    this.result = result;
    this.context = context;
    this.choices = choices;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // An index below the action count runs that action. The index equal to the count reloads only
    // when hideRetry is false. For example, with 2 actions, which 0 and 1 run actions and which 2
    // starts the load task.
    if (which < result.actions.size())
      ActionHandler.handle(context, (ActionItem)result.actions.get(which), null);
    else if ((which == result.actions.size()) && (!result.hideRetry))
      new Thread(CListGridView.getLoadTask(gridView)).start();
    else
    {
      CharSequence[] choices = this.choices;
    }
  }
}
