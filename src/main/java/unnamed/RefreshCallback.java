/*
 * One no-argument hook; the refresh passes no data to it.
 */
package unnamed;

/** Runs when the user asks BaseActivity to refresh: the hosted view loads again. */
public interface RefreshCallback {
    void onRefresh();
}
