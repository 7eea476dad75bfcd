/*
 * Records the list's last scroll state for the adapter to query, and forwards scroll positions to
 * an optional ScrollListener.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * What a list hands to the rows' adapter besides the rows: how the list scrolls, which it also
 * passes on to its scroll listener.
 */
public class AdapterData implements AbsListView.OnScrollListener {
    public ScrollListener scrollListener;
    private int scrollState;

    public int getScrollState() {
        return scrollState;
    }

    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
    }

    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // Without a listener, the scroll positions are simply dropped.
        if (scrollListener != null) {
            scrollListener.onScroll(firstVisible, visibleCount, totalCount);
        }
    }
}
