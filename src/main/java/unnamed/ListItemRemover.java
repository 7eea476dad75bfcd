/*
 * Runnable that removes a confirmed item from its owner's item list and refreshes the list UI.
 * When the list becomes empty, the refresh list is hidden and the empty view is shown with the
 * list_empty text; otherwise the adapter is told the data changed.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListView;

final class ListItemRemover
  implements Runnable
{
  private ListItemDeleteTask task;

  ListItemRemover(ListItemDeleteTask task)
  {
    this.task = task;
  }

  public final void run()
  {
    this.task.confirmListener.request.owner.items.remove(this.task.confirmListener.request.item);
    // The removal happens before the size check, so deleting the last item switches the screen to
    // the empty view.
    if (this.task.confirmListener.request.owner.items.size() == 0)
    {
      CListView.getRefreshList(this.task.confirmListener.request.owner.listView).setVisibility(View.GONE);
      CListView.getEmptyView(this.task.confirmListener.request.owner.listView).setVisibility(View.VISIBLE);
      ((TextView)this.task.confirmListener.request.owner.listView.findViewById(R.id.list_empty_text)).setText(this.task.confirmListener.request.owner.context.getResources().getString(R.string.list_empty));
    }
    else
    {
      CListView.getListAdapter(this.task.confirmListener.request.owner.listView).notifyDataSetChanged();
    }
  }
}
