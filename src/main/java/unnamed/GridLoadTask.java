/*
 * Fetches one page of the grid's list on a background thread, using the grid's current query, page
 * index and query option. It stores the response on the grid view and hands control back to the UI
 * thread. A successful status posts the refresh, a failed status posts a status dialog, and an
 * exception posts an error dialog with retry.
 */
package unnamed;

import cn.zhui.client3551567.view.CListGridView;

public final class GridLoadTask
  implements Runnable
{
  final CListGridView gridView;

  public GridLoadTask(CListGridView view)
  {
    gridView = view;
  }

  @Override
  public final void run()
  {
    // The loading flag stays set until the refresh step, the failure branch or the catch clause
    // clears it.
    CListGridView.setLoading(gridView, true);
    try
    {
      CListGridView.setResponse(gridView, ApiClient.getList(CListGridView.getActivity(gridView), CListGridView.getQuery(gridView), "", CListGridView.getPageIndex(gridView), 0, CListGridView.getQueryOption(gridView)));
      // The initial-load flag is cleared as soon as any response arrives, even one whose status
      // reports failure.
      CListGridView.setInitialLoad(gridView, false);
      if (!CListGridView.getResponse(gridView).status.success)
      {
        LoadResult status = CListGridView.getResponse(gridView).status;
        String message = CListGridView.getResponse(gridView).status.message;
        // The load is over; the status dialog dismisses the progress dialog.
        CListGridView.setLoading(gridView, false);
        CListGridView.getUiHandler(gridView).post(new GridLoadedNotifier(this, status, message));
      }
      else
        CListGridView.postRefresh(gridView);
    }
    catch (Exception e)
    {
      // On an exception the progress dialog is closed here, and loading ends before the error
      // dialog is posted.
      CListGridView.getProgressDialog(gridView).dismiss();
      CListGridView.setLoading(gridView, false);
      CListGridView.getUiHandler(gridView).post(new LoadErrorDialogTask(this, e));
    }
  }
}
