/*
 * Pages the list view forward when the user scrolls to its end, showing the footer while the next
 * page loads on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CListView;

public final class ListScrollListener
  implements ScrollListener
{
  private CListView listView;

  public ListScrollListener(CListView view)
  {
    listView = view;
  }

  @Override
  public final void onScroll(int firstVisible, int visibleCount, int totalCount)
  {
    // load the next page once the end of the list is reached
    if ((visibleCount < totalCount) && (firstVisible + visibleCount == totalCount) && (firstVisible != CListView.getLastFirstVisible(listView)))
    {
      // Remembering the first visible position stops repeated scroll events at the same end from
      // starting another load. For example, with 10 items and 4 visible, a load is triggered only
      // once at first position 6.
      CListView.setLastFirstVisible(listView, firstVisible);
      // No load starts past the last page or while one is already running.
      if ((CListView.getPageIndex(listView) < CListView.getPageCount(listView)) && (!CListView.isLoading(listView)))
      {
        CListView.setRefresh(listView, false);
        CListView.nextPage(listView);
        CListView.getFooterView(listView).setVisibility(View.VISIBLE);
        new Thread(CListView.getLoadTask(listView)).start();
      }
    }
  }
}
