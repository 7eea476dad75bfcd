package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListView;

final class ListItemRemover
  implements Runnable
{
  private ListItemDeleteTask holder;

  ListItemRemover(ListItemDeleteTask paramListItemHolder)
  {
    this.holder = paramListItemHolder;
  }

  /**
   * Removes the deleted item from the owner's list. When none remain, the list is swapped for the
   * empty view with its message; otherwise the adapter redraws.
   */
  public final void run()
  {
    this.holder.deleteTask.request.owner.items.remove(this.holder.deleteTask.request.item);
    if (this.holder.deleteTask.request.owner.items.size() == 0)
    {
      CListView.getRefreshList(this.holder.deleteTask.request.owner.listView).setVisibility(View.GONE);
      CListView.getEmptyView(this.holder.deleteTask.request.owner.listView).setVisibility(View.VISIBLE);
      ((TextView)this.holder.deleteTask.request.owner.listView.findViewById(R.id.list_empty_text)).setText(this.holder.deleteTask.request.owner.context.getResources().getString(R.string.list_empty));
    }
    else
    {
      CListView.getListAdapter(this.holder.deleteTask.request.owner.listView).notifyDataSetChanged();
    }
  }
}
