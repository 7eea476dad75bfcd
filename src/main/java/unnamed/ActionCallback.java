/*
 * A single-method callback; WeiboDetailPageView sets one on BaseActivity.actionCallback.
 */
package unnamed;

/** Runs when BaseActivity resumes: the hosted view applies its data to the host again. */
public interface ActionCallback {
    void onAction();
}
