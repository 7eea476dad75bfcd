/*
 * Bound to one action of a ListItemAdapter row. A click makes that action the grid view's selected
 * action and then reloads the list, both through CListGridView's static helpers.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CListGridView;

final class FilterActionClickListener
  implements View.OnClickListener
{
  private ListItemAdapter adapter;
  private ActionItem item;

  FilterActionClickListener(ListItemAdapter adapter, ActionItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    // The action is stored first so the reload that follows uses it.
    CListGridView.setSelectedAction(adapter.gridView, item);
    CListGridView.reloadList(adapter.gridView);
  }
}
