/*
 * Runs on the UI thread after a successful grid load and merges the stored response into the grid
 * view. A reload first empties both lists. The header is bound fresh when both lists are empty and
 * rebound otherwise. Shops win over categories: one response adds only one kind. Page 1 installs a
 * new adapter, while later pages refresh the installed adapter's list.
 */
package unnamed;

import cn.zhui.client3551567.view.CListGridView;

import java.util.ArrayList;

public final class GridRefreshTask
  implements Runnable
{
  private CListGridView gridView;

  public GridRefreshTask(CListGridView view)
  {
    gridView = view;
  }

  @Override
  public final void run()
  {
    // A category tap sets reload; without it, each page's rows are appended to the rows already
    // shown.
    if (CListGridView.isReload(gridView))
    {
      CListGridView.getShopList(gridView).clear();
      CListGridView.getCategoryList(gridView).clear();
    }
    // This check runs after the clear, so a reload always takes the bindHeader path.
    if ((CListGridView.getShopList(gridView).size() <= 0) && (CListGridView.getCategoryList(gridView).size() <= 0))
      gridView.bindHeader(CListGridView.getResponse(gridView).header);
    else
      CListGridView.rebindHeader(gridView, CListGridView.getResponse(gridView).header);
    if (CListGridView.getResponse(gridView).shops.size() > 0)
    {
      for (ShopItem shopItem : (ArrayList<ShopItem>)CListGridView.getResponse(gridView).shops)
        CListGridView.getShopList(gridView).add(shopItem);
      // Page 2 or later reuses the installed adapter; page 1 creates a new adapter that picks up
      // the grid view's list.
      if (CListGridView.getPageIndex(gridView) > 1)
      {
        try
        {
          GridImageAdapter adapter = (GridImageAdapter)CListGridView.getGridView(gridView).getAdapter();
          // The adapter's items field is pointed at the grid view's shop list before notifying, so
          // the appended shops are shown.
          adapter.items = CListGridView.getShopList(gridView);
          adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
        }
      }
      else
        CListGridView.getGridView(gridView).setAdapter(new GridImageAdapter(gridView, CListGridView.getActivity(gridView)));
    }
    else if (CListGridView.getResponse(gridView).categories.size() > 0)
    {
      for (CategoryItem categoryItem : (ArrayList<CategoryItem>)CListGridView.getResponse(gridView).categories)
        CListGridView.getCategoryList(gridView).add(categoryItem);
      if (CListGridView.getPageIndex(gridView) > 1)
      {
        try
        {
          GridCategoryAdapter adapter = (GridCategoryAdapter)CListGridView.getGridView(gridView).getAdapter();
          // As with shops, the adapter is pointed at the grid view's category list before it is
          // notified.
          adapter.items = CListGridView.getCategoryList(gridView);
          adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
        }
      }
      else
        CListGridView.getGridView(gridView).setAdapter(new GridCategoryAdapter(gridView, CListGridView.getActivity(gridView)));
    }
    // These steps run after either branch, and also when the response holds neither shops nor
    // categories.
    CListGridView.setLoading(gridView, false);
    CListGridView.getActivity(gridView).showContent(CListGridView.getResponse(gridView));
    CListGridView.getProgressDialog(gridView).dismiss();
  }
}
