/*
 * Lets a hosted view receive the activity results passed on to it.
 */
package unnamed;

import android.content.Intent;

/** A hosted view's share of BaseActivity's results. */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
