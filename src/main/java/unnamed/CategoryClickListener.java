/*
 * Restarts the grid's list query for the tapped category. It resets paging to page 1, stores the
 * category id in the shared query, flags a reload and runs the grid's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CListGridView;

final class CategoryClickListener
  implements View.OnClickListener
{
  private GridCategoryAdapter adapter;
  private CategoryItem item;

  CategoryClickListener(GridCategoryAdapter adapter, CategoryItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    CListGridView.setPageIndex(adapter.gridView, 1);
    CListGridView.getQuery(adapter.gridView).categoryId = item.id;
    // The reload flag makes the refresh step empty both lists before adding the first page for
    // this category.
    CListGridView.setReload(adapter.gridView, true);
    CListGridView.getProgressDialog(adapter.gridView).show();
    new Thread(CListGridView.getLoadTask(adapter.gridView)).start();
  }
}
