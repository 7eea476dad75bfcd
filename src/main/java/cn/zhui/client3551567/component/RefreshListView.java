/*
 * Registers itself as its own scroll listener in the constructor and forwards each onScroll's
 * first visible row, visible count and total count to a ScrollListener that is set later. lastPage
 * is a public flag for that caller.
 */
package cn.zhui.client3551567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.ScrollListener;

/**
 * A list of pages: its scroll listener hears where the rows stand, to load the next page at the
 * end; lastPage says when there is none.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Nothing in this class reads or writes lastPage.
     */
    public boolean lastPage;
    private ScrollListener scrollListener;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnScrollListener call would replace this listener and stop the forwarding.
        setOnScrollListener(this);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // Scroll events before setScrollListener has been called are dropped.
        if (scrollListener != null) {
            scrollListener.onScroll(firstVisible, visibleCount, totalCount);
        }
    }

    /**
     * Scroll state changes are not forwarded.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
