/*
 * Receives the first visible row, the visible count and the total row count.
 */
package unnamed;

/** Told by a RefreshListView where its rows stand as it scrolls, so that the end loads the next page. */
public interface ScrollListener {
    void onScroll(int firstVisible, int visibleCount, int totalCount);
}
