/*
 * One callback with no arguments and no result, so an implementer reads any state it needs by
 * itself.
 */
package unnamed;

/** Runs when the user leaves BaseActivity with back, before it finishes. */
public interface FinishListener {
    void onFinishWithResult();
}
