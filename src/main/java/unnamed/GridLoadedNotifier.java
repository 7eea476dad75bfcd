/*
 * Runs on the UI thread after a failed grid load and shows the grid's status dialog for the failed
 * status, with the status message passed in separately.
 */
package unnamed;

import cn.zhui.client3551567.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class GridLoadedNotifier
  implements Runnable
{
  private GridLoadTask task;
  private LoadResult item;
  private String text;

  GridLoadedNotifier(GridLoadTask task, LoadResult item, String text)
  {
    this.task = task;
    this.item = item;
    this.text = text;
  }

  @Override
  public final void run()
  {
    task.gridView.showStatusDialog(CListGridView.getActivity(task.gridView), item);
    ArrayList list = new ArrayList();
    HashMap map = new HashMap();
    map.put("text", text);
    list.add(map);
  }
}
