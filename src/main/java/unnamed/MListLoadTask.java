/*
 * Loads one page of a list for an MListView and writes the answer back into that view through its
 * static accessors. It stores the result on the view first, then posts a failure toast, or updates
 * the page counters and the last-page flag and posts the list refresh. Any exception posts an
 * error toast instead. Every widget update is posted through the view's handler or postListUpdate
 * rather than made here.
 */
package unnamed;

import cn.zhui.client3551567.view.MListView;

// 列表异步加载
public final class MListLoadTask implements Runnable {
    /**
     * The view this task reads its activity, action, page and result from, and writes its result
     * and counters into.
     */
    final MListView listView;

    public MListLoadTask(MListView mListView) {
        this.listView = mListView;
    }

    @Override
    public final void run() {
        try {
            // Asks for the current page with 20 items per page. The result is stored on the view
            // before any check.
            MListView.setResult(this.listView, (ApiClient.getList(MListView.getActivity(this.listView), MListView.getActionItem(this.listView).actionParam, MListView.getCurrentPage(this.listView), 20)));
            // A failed status shows the server message. A successful empty page leaves the list
            // unchanged.
            if (!MListView.getResult(this.listView).status.success) {
                // The toast gets this task, not the result, so it reads whatever result the view
                // holds when it runs.
                MListView.getHandler(this.listView).post(new LoadFailureToast(this));
            } else if (MListView.getResult(this.listView).items.size() > 0) {
                // Without paging data, the page counters keep their old values.
                if (MListView.getResult(this.listView).paging != null) {
                    // The server's paging replaces the page number that was asked for. For
                    // example, currentPage 2 with pageCount 5 sets lastPage to false, and
                    // currentPage 5 with pageCount 5 sets it to true.
                    MListView.setCurrentPage(this.listView, MListView.getResult(this.listView).paging.currentPage);
                    MListView.setPageCount(this.listView, MListView.getResult(this.listView).paging.pageCount);
                    // lastPage is true only when the current page equals the page count.
                    if (MListView.getCurrentPage(this.listView) == MListView.getPageCount(this.listView)) {
                        MListView.getListView(this.listView).lastPage = true;
                    } else {
                        MListView.getListView(this.listView).lastPage =false;
                    }
                }
                // Posted for any non-empty page, with or without paging data.
                MListView.postListUpdate(this.listView);
            }
        } catch (Exception e) {
            // The stack trace is printed before the toast is posted.
            e.printStackTrace();
            // Any exception is shown as a toast through the handler.
            MListView.getHandler(this.listView).post(new LoadErrorToast(this, e));
        }
    }
}
