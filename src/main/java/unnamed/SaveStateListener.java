/*
 * Called with the activity's outgoing Bundle, into which the view writes.
 */
package unnamed;

import android.os.Bundle;

/** Adds a hosted view's state to BaseActivity's saved state. */
public interface SaveStateListener {
    void onSaveState(Bundle outState);
}
