package unnamed;

import android.view.View;

import cn.zhui.client3551567.view.CListFullView;

public final class FullViewScrollListener implements ScrollListener {
    private CListFullView view;
    
    public FullViewScrollListener(CListFullView view) {
        this.view = view;
    }

    public final void onScroll(int firstPosition, int visibleCount, int totalCount) {
        // Load the next page once the end of the list is reached
        if (visibleCount < totalCount && firstPosition + visibleCount == totalCount) {
            // Recording the first position keeps repeated scroll events at the same end from
            // requesting the same page twice.
            if (firstPosition != CListFullView.getLastItemPosition(view)) {
                CListFullView.setLastItemPosition(view, firstPosition);
                // No load starts past the last page or while one is in flight. The page advances
                // and the load counts as in flight before the load thread starts; the page is added
                // to the rows.
                if (CListFullView.getPage(view) < CListFullView.getPageCount(view) &&
                        !CListFullView.isLoading(view)) {
                    CListFullView.setBusy(view, true);
                    CListFullView.setReset(view, false);
                    CListFullView.nextPage(view);
                    CListFullView.getLoadingView(view).setVisibility(View.VISIBLE);
                    new Thread(CListFullView.getLoadTask(view)).start();
                }
            }
        }
    }
}
