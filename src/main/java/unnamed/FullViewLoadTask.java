/*
 * Loads one page of the full list view off the main thread and passes the outcome back through the
 * view's handler.
 */
package unnamed;

import cn.zhui.client3551567.view.CListFullView;

public final class FullViewLoadTask implements Runnable {
    final CListFullView view;

    public FullViewLoadTask(CListFullView view) {
        this.view = view;
    }

    public final void run() {
        // The view is marked busy before the request is made.
        CListFullView.setBusy(view, true);
        try {
            // The query is empty and uses the view's current page, action id and source id. The
            // response is stored on the view, where the later steps read it.
            CListFullView.setResponse(view, ApiClient.loadList(CListFullView.getContext(view), CListFullView.getActionId(view), 
                    "", CListFullView.getPage(view), 0, CListFullView.getSourceId(view)));
            CListFullView.setInitialLoad(view, false);

            // A failed status goes to FullViewPostTask on the main thread, while a success goes to
            // finishLoad.
            if (!CListFullView.getResponse(view).status.success) {
                LoadResult result = CListFullView.getResponse(view).status;
                String message = CListFullView.getResponse(view).status.message;
                
                CListFullView.getHandler(view).post(new FullViewPostTask(this, result, message));
            } else {
                CListFullView.finishLoad(view);
            }
        } catch (Exception e) {
            // Any exception clears busy and reports the error on the main thread through
            // FullViewErrorTask.
            CListFullView.setBusy(view, false);
            CListFullView.getHandler(view).post(new FullViewErrorTask(this, e));
        }
    }
}
