package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3551567.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
    private CListGridImgTxtView view;

    public GridScrollListener(CListGridImgTxtView view) {
        this.view = view;
    }

    public final void onScroll(AbsListView absListView, int firstPosition, int visibleCount, int totalCount) {
        // Load the next page once the end of the grid is reached
        if (visibleCount < totalCount && firstPosition + visibleCount == totalCount) {
            // Skips scroll events that repeat the same end position.
            if (firstPosition != CListGridImgTxtView.getLastItemPosition(view)) {
                // Unlike the list listener, the position is recorded only when a page load
                // actually starts.
                if (CListGridImgTxtView.getPage(view) < CListGridImgTxtView.getPageCount(view) &&
                        !CListGridImgTxtView.isLoading(view)) {
                    CListGridImgTxtView.setLastItemPosition(view, firstPosition);
                    // In flight from here, not only once the thread runs; the page is added to the
                    // cells.
                    CListGridImgTxtView.setBusy(view, true);
                    CListGridImgTxtView.setReset(view, false);
                    CListGridImgTxtView.nextPage(view);
                    // The dialog shows while the next page loads on a separate thread.
                    CListGridImgTxtView.getLoadingDialog(view).show();
                    new Thread(CListGridImgTxtView.getLoadTask(view)).start();
                }
            }
        }
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) { }
}
