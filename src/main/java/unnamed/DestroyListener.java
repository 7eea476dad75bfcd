/*
 * Single callback with no arguments and no result, so implementers hold any state they need.
 */
package unnamed;

/** Runs when BaseActivity is destroyed. */
public interface DestroyListener {
    void onDestroy();
}
